package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class UserWealth {
    @SerializedName(key = "userInfo")
    private DetailUserInfo userInfo;
    @SerializedName(key = "donateAmount")
    private long donateAmount;

    public UserWealth() {
    }

    public DetailUserInfo getUserInfo() {
        return userInfo;
    }

    public long getDonateAmount() {
        return donateAmount;
    }
}
