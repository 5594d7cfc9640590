/*
 * Carries ranks, a total time, a distance and an array of RaceRun for one race; runs is read from
 * the duaThuRuns key.
 */
package com.selbera.petracing.network.model;

import app.annotation.SerializedName;

public class RaceResult {
    @SerializedName(key= "ranks")
    public int[] ranks;

    @SerializedName(key= "totalTime")
    public float totalTime;

    @SerializedName(key= "distance")
    public int distance;

    @SerializedName(key= "duaThuRuns")
    public RaceRun[] runs;
}
