/*
 * Wraps the dice values array read from the "values" key.
 */
package com.selbera.game.model;

import app.annotation.SerializedName;

public class DiceResult {

    @SerializedName(key = "values")
    public int[] values;
}
