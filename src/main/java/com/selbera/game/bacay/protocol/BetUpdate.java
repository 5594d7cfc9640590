package com.selbera.game.bacay.protocol;

import app.annotation.SerializedName;

/**
 * A player at the table: id, avatar url and balance.
 */
public class BetUpdate {
    @SerializedName(key = "userId")
    public int userId;
    @SerializedName(key = "avatar")
    public String avatar;
    @SerializedName(key = "balance")
    public double balance;
}
