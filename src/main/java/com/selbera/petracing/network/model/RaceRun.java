/*
 * Groups the speed samples and obstacles of a single run, each an array read from its own key.
 */
package com.selbera.petracing.network.model;

import app.annotation.SerializedName;

public class RaceRun {
    @SerializedName(key= "speeds")
    public SpeedSample[] speeds;

    @SerializedName(key= "obstacles")
    public Obstacle[] obstacles;
}
