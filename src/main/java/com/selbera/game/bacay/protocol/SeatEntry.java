package com.selbera.game.bacay.protocol;

import app.annotation.SerializedName;

/**
 * One player's three cards and their score.
 */
public class SeatEntry {
    @SerializedName(key = "user")
    public BetUpdate user;
    @SerializedName(key = "cards")
    public int[] cards;
    @SerializedName(key = "score")
    public int score;
}
