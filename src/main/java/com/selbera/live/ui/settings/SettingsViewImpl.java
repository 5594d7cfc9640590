/*
 * Registers itself with its host through accept as soon as it is constructed.
 */
package com.selbera.live.ui.settings;

public class SettingsViewImpl implements SettingsContract.SettingsView {
    private SettingsContract.SettingsHost host;

    public SettingsViewImpl(SettingsContract.SettingsHost host) {
        this.host = host;
        this.host.accept(this);

    }

}
