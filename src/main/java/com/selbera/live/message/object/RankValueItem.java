package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class RankValueItem {
    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo detailUserInfo;
    @SerializedName(key = "rank")
    private int rank;
    @SerializedName(key = "value")
    private long value;

    public RankValueItem() {
    }

    public DetailUserInfo getDetailUserInfo() {
        return detailUserInfo;
    }

    public int getRank() {
        return rank;
    }

    public long getValue() {
        return value;
    }
}
