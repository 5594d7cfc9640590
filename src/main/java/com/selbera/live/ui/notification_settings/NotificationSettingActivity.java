/*
 * Hosts the notification settings screen in a single-fragment activity, showing the localized
 * notification title above a new NotificationSettingFragment.
 */
package com.selbera.live.ui.notification_settings;

import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class NotificationSettingActivity extends SingleFragmentActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.notification);
    }

    @Override
    public Fragment createContentFragment() {
        return NotificationSettingFragment.newInstance();
    }
}
