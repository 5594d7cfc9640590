package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class UserOnlineState {
    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo detailUserInfo;
    @SerializedName(key = "state")
    private int state;

    public UserOnlineState() {
    }

    public DetailUserInfo getDetailUserInfo() {
        return detailUserInfo;
    }

    public int getState() {
        return state;
    }
}
