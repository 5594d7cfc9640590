/*
 * Pairs a nested user record with that user's coin balance.
 */
package com.game.live.app.net.model;

import app.annotation.SerializedName;

public class UserWallet {
    @SerializedName(key = "userInfo")
    public UserInfo userInfo;
    @SerializedName(key = "coin")
    public double coin;
}
