package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class GiftInfo {
    @SerializedName(key = "giftId")
    private int giftId;
    @SerializedName(key = "catId")
    private int catId;
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "type")
    private int type;
    @SerializedName(key = "coin")
    private long coin;
    @SerializedName(key = "diamond")
    private long diamond;
    @SerializedName(key = "priority")
    private boolean priority;

    public GiftInfo() {
    }

    public int getGiftId() {
        return giftId;
    }

    public int getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getCoin() {
        return coin;
    }

    public long getDiamond() {
        return diamond;
    }

    public boolean isPriority() {
        return priority;
    }
}
