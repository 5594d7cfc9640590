package com.selbera.live.message.object;

import app.annotation.SerializedName;
import java.util.List;

public class GiftCategory {
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "giftInfos")
    private List<GiftInfo> giftInfos;

    public GiftCategory() {
    }

    public String getName() {
        return name;
    }

    public List<GiftInfo> getGiftInfos() {
        return giftInfos;
    }
}
