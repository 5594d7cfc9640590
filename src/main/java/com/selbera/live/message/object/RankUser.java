package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class RankUser {
    @SerializedName(key = "userInfo")
    private DetailUserInfo userInfo;
    @SerializedName(key = "point")
    private long point;
    @SerializedName(key = "rank")
    private int rank;
    @SerializedName(key = "maxPoint")
    private int maxPoint;

    public RankUser() {
    }

    public DetailUserInfo getUserInfo() {
        return userInfo;
    }

    public long getPoint() {
        return point;
    }

    public int getRank() {
        return rank;
    }

    public int getMaxPoint() {
        return maxPoint;
    }
}
