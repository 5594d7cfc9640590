/*
 * Empty view and host roles; the host receives its view through the Callback accept method.
 */
package com.selbera.live.ui.settings;

import com.selbera.live.activity.Callback;

public interface SettingsContract {
    interface SettingsView {

    }

    interface SettingsHost extends Callback<SettingsView> {

    }
}
