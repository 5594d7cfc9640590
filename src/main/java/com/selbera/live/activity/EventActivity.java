package com.selbera.live.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.selbera.live.bean.MessageEvent;
import com.selbera.live.message.event.BanResponse;
import com.selbera.live.message.event2.LevelUpResponse;
import com.selbera.live.message.event2.PopupMessageResponse;
import com.selbera.live.message.event2.TextResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.view.ToastUtils;
import com.selbera.live.view.alert.DialogHelper;
import com.selbera.live.view.dialog.AlertDialogManager;
import com.selbera.live.view.level_up.UpLevelDialogManager;

import app.message.base.Packet;

import okeelive.com.R;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.j;

/**
 * Auto-register message event bus
 */
@SuppressLint("Registered")
public class EventActivity extends android.support.v7.app.c_2 {
    /**
     * Set in onResume and cleared in onPause. Alerts, toasts and popups show only while true, so
     * those arriving while paused are dropped, not queued.
     */
    private boolean resumed = false;

    /**
     * Drops the packet without notice when ConnectionManager is not initialized.
     */
    public void sendMessage(Packet message) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(message);
        }
    }

    @Override
    public void finish() {
        // Dismisses the shared alert first so it does not outlive this activity.
        AlertDialogManager.getInstance().dismiss();
        super.finish();
    }

    @Override
    public boolean h() {
        onBackPressed();
        return true;
    }

    public void setupToolbar() {
       Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        android.support.v7.app.a_2 actionBar = g();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);
            actionBar.a(R.drawable.ic_back_dark);
            actionBar.a("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.c_2.a().a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.c_2.a().b(this);
    }

    /**
     * Type 1 shows the alert; any other type dismisses it.
     */
    @j(a = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        if (resumed) {
            if (message.getType() == 1) {
                AlertDialogManager.getInstance().show(this, message.getMessage());
            } else {
                AlertDialogManager.getInstance().dismiss();
            }
        }
    }

    @j(a = ThreadMode.MAIN)
    public void onMessageEvent(TextResponse msg) {
        if (resumed) {
            ToastUtils.showCustomToast(this, msg.getText());
        }
    }

    @j(a = ThreadMode.MAIN)
    public void onMessageEvent(PopupMessageResponse msg) {
        if (resumed) {
            DialogHelper.showAlert(this, msg);
        }
    }

    /**
     * Shown even while paused, unlike the handlers above.
     */
    @j(a = ThreadMode.MAIN)
    public void onMessageEvent(LevelUpResponse message) {
        UpLevelDialogManager.getInstance().show(this, message);
    }

    /**
     * Finishes whether or not the activity is resumed.
     */
    @j(a = ThreadMode.MAIN)
    public void onMessageEvent(BanResponse msg) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
}
