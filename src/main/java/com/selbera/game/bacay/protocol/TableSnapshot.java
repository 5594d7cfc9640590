package com.selbera.game.bacay.protocol;

import app.annotation.SerializedName;

/**
 * The cards dealt to every seat.
 */
public class TableSnapshot {
    @SerializedName(key = "seats")
    public SeatEntry[] seats;
}
