package com.selbera.live.message.object;

import app.annotation.SerializedName;

/**
 * Camera beauty settings. The fields are public because CameraFilterDialog reads and writes them
 * directly.
 */
public class BeautyFilter {
    @SerializedName(key = "grindRatio")
    public float grindRatio;
    @SerializedName(key = "ruddyRatio")
    public float ruddyRatio;
    @SerializedName(key = "whitenRatio")
    public float whitenRatio;
    @SerializedName(key = "luminanceRatio")
    public float luminanceRatio;

    public BeautyFilter() {
    }
}
