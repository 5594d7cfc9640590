/*
 * Settings screen that sends an ActionOnlyRequest on creation, sets a visibility switch from each
 * NotificationGlobalResponse, and sends every later toggle back as a NotificationSettingRequest.
 * It also closes itself when a BanResponse arrives with status 0, and both responses are delivered
 * by EventBus on the main thread. The remaining public methods each open another screen or log the
 * user out. SettingsViewImpl is created in onCreate and hands itself back through accept.
 */
package com.selbera.live.ui.settings;

import android.content.Intent;
import android.binding.BindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.common.base.Preconditions;
import com.selbera.live.activity.EventActivity;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.SettingsBinding;
import com.selbera.live.message.cs.request.ActionOnlyRequest;
import com.selbera.live.message.cs.request.NotificationSettingRequest;
import com.selbera.live.message.event.BanResponse;
import com.selbera.live.message.event2.NotificationGlobalResponse;
import com.selbera.live.ui.block_chat_list.BlockChatListActivity;
import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.notification_settings.NotificationSettingActivity;
import com.selbera.live.ui.web_view.WebViewActivity;
import com.selbera.live.view.ContactDialog;
import com.selbera.live.view.DialogUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends EventActivity implements SettingsContract.SettingsHost {
    private SettingsBinding binding;

    private SettingsContract.SettingsView view;

    @Override
    public void accept(SettingsContract.SettingsView view) {
        // Also reached from the SettingsViewImpl constructor during onCreate, so the field is
        // already set before that constructor returns; a null view fails fast here.
        this.view = Preconditions.checkNotNull(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindingUtil.bindActivity(this, R.layout.activity_settings);
        view = new SettingsViewImpl(this);
        binding.contactOperatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactDialog.showContactDialog(SettingsActivity.this);
            }
        });

        // The switch listener is only attached once a NotificationGlobalResponse arrives, so
        // toggling the switch sends nothing until then.
        ActionOnlyRequest onlyRequest = new ActionOnlyRequest();
        onlyRequest.setAction(2);
        sendMessage(onlyRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationGlobalResponse response) {
        // Checked means getShowFb() is 0. The state is applied before this call's listener is
        // attached, so on the first reply restoring it sends no request. Example: showFb 1 leaves
        // the switch off; turning it on sends showFb 0 and shows the matching message.
        binding.showHideFacebookSwitch.setChecked(response.getShowFb() == 0);
        binding.showHideFacebookSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotificationSettingRequest request = new NotificationSettingRequest();
                request.setAction(2);
                request.setShowFb(isChecked ? 0 : 1);
                sendMessage(request);
                String msg = isChecked ? getString(R.string.other_people_will_not_see_your_facebook_page) : getString(R.string.other_people_will_see_your_facebook_page);
                DialogUtils.showDialog(SettingsActivity.this, msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BanResponse response) {
        // Only status 0 closes the screen; any other status is ignored.
        if (response.getStatus() == 0) {
            finish();
        }
    }

    /**
     * The session is cleared before the login screen is started.
     */
    public void logout(View view) {
        UserSession.logout(this);
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void openBockChatList(View view) {
        startActivity(new Intent(this, BlockChatListActivity.class));
    }

    public void openAboutUs(View view) {
        WebViewActivity.startWithUrlType(this, getString(R.string.selbera), 2);
    }

    public void openNotificationSetting(View view) {
        startActivity(new Intent(this, NotificationSettingActivity.class));
    }
}
