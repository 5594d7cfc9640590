/*
 * Pairs an integer speed with a float time, one entry of a run's speeds array.
 */
package com.selbera.petracing.network.model;

import app.annotation.SerializedName;

public class SpeedSample {
    @SerializedName(key= "speed")
    public int speed;

    @SerializedName(key= "time")
    public float time;
}
