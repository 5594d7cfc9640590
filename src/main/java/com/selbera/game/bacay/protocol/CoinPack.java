package com.selbera.game.bacay.protocol;

import app.annotation.SerializedName;

/**
 * What one player won (coin) and the balance after it.
 */
public class CoinPack {
    @SerializedName(key = "coin")
    public double coin;
    @SerializedName(key = "userInfo")
    public BetUpdate userInfo;
}
