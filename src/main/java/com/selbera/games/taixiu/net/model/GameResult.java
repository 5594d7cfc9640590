package com.selbera.games.taixiu.net.model;

import app.annotation.SerializedName;

/**
 * Outcome of a single game round: its values and the winning gate.
 */
public class GameResult {
    /**
     * Nothing here checks the length of values; it is taken as sent.
     */
    @SerializedName(key = "values")
    public int[] values;
    @SerializedName(key = "gateWin")
    public int gateWin;
}
