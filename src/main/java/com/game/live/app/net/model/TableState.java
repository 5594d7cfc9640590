/*
 * Carries a table's state code and remaining time as two serialized integers.
 */
package com.game.live.app.net.model;

import app.annotation.SerializedName;

public class TableState {
    @SerializedName(key = "state")
    public int state;
    @SerializedName(key = "timeRemaining")
    public int timeRemaining;
}
