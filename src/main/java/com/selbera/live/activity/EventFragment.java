package com.selbera.live.activity;

import android.os.Bundle;
import android.support.v4.app.i;

import app.message.base.Packet;

import com.selbera.live.message.event2.UserDetailResponse;
import com.selbera.live.service.ConnectionManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.j;

public class EventFragment extends i {
    public void sendMessage(Packet message) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(message);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onDestroy, not with view callbacks, so handlers can run while the fragment
        // has no view and must not assume one.
        org.greenrobot.eventbus.c_2.a().a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.c_2.a().b(this);
    }

    @j(a = ThreadMode.MAIN)
    public void onMessageEvent(UserDetailResponse response) {
    }
}
