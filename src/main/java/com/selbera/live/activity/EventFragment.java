/*
 * Fragment base that is on the default EventBus from onCreate to onDestroy and forwards packets
 * through ConnectionManager only once it is initialized. The empty UserDetailResponse handler
 * keeps a @Subscribe method in the class so registration succeeds; subclasses override it.
 */
package com.selbera.live.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.message.base.Packet;

import com.selbera.live.message.event2.UserDetailResponse;
import com.selbera.live.service.ConnectionManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventFragment extends Fragment {
    public void sendMessage(Packet message) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(message);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserDetailResponse response) {
    }
}
