/*
 * Dialog base that is on the default EventBus only while attached to its window and drops the
 * title bar in onCreate. sendMessage forwards packets to ConnectionManager only when it is
 * initialized. The empty UserDetailResponse handler gives the class a @Subscribe method, which
 * EventBus needs for register to succeed; subclasses can override it.
 */
package com.selbera.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import app.message.base.Packet;

import com.selbera.live.message.event2.UserDetailResponse;
import com.selbera.live.service.ConnectionManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventDialog extends Dialog {
    public EventDialog(Context context) {
        super(context);
    }

    public EventDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EventDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void sendMessage(Packet message) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(message);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach ties bus delivery to the window's lifetime
        // rather than to show and dismiss calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before content is set, so subclasses should call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserDetailResponse response) {
    }
}
