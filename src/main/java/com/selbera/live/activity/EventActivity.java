/*
 * Base activity that sits on the default EventBus from onCreate to onDestroy and turns bus events
 * into UI: the shared alert dialog, toasts, popups, a level-up dialog, or closing the screen on a
 * ban. The resumed flag, set in onResume and cleared in onPause, limits the first three kinds to
 * the visible activity, while level-up and ban events act even in the background. sendMessage
 * drops packets while ConnectionManager is not initialized.
 */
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Auto-register message event bus
 */
@SuppressLint("Registered")
public class EventActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * True only between onResume and onPause.
     */
    private boolean resumed = false;

    public void sendMessage(Packet message) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(message);
        }
    }

    @Override
    public void finish() {
        // Dismisses the shared alert dialog first so it is not left showing after this activity
        // closes.
        AlertDialogManager.getInstance().dismiss();
        super.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Expects the current layout to contain R.id.toolbar, so call it after the content view is
     * set; the action bar title is blanked.
     */
    public void setupToolbar() {
       Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_dark);
            actionBar.setTitle("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        if (resumed) {
            // Type 1 shows the event's message in the shared alert dialog; any other type
            // dismisses it.
            if (message.getType() == 1) {
                AlertDialogManager.getInstance().show(this, message.getMessage());
            } else {
                AlertDialogManager.getInstance().dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextResponse msg) {
        if (resumed) {
            ToastUtils.showCustomToast(this, msg.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PopupMessageResponse msg) {
        if (resumed) {
            DialogHelper.showAlert(this, msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LevelUpResponse message) {
        // Not gated on resumed, so a level-up dialog is shown even while paused.
        UpLevelDialogManager.getInstance().show(this, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BanResponse msg) {
        // A ban closes this activity whatever its state; finish also dismisses the alert dialog.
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
