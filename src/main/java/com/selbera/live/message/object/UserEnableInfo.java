package com.selbera.live.message.object;

import app.annotation.SerializedName;

/**
 * A notification switch: per user in NotificationSettingsResponse, global in
 * NotificationGlobalResponse.
 */
public class UserEnableInfo {
    @SerializedName(key = "userInfo")
    private UserInfo userInfo;
    @SerializedName(key = "enable")
    private int enable;
    @SerializedName(key = "onNotification")
    private int onNotification;

    public UserEnableInfo() {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getOnNotification() {
        return onNotification;
    }
}
