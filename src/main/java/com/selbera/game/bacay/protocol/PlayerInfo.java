package com.selbera.game.bacay.protocol;

import app.annotation.SerializedName;

/**
 * A seat's player: ready flag (non-zero = ready), bet, status (non-zero = room host), hand and
 * whether the hand is shown.
 */
public class PlayerInfo {
    @SerializedName(key = "user")
    public BetUpdate user;
    @SerializedName(key = "ready")
    public int ready;
    @SerializedName(key = "bet")
    public double bet;
    @SerializedName(key = "status")
    public int status;
    @SerializedName(key = "hand")
    public SeatEntry hand;
    @SerializedName(key = "revealed")
    public int revealed;
}
