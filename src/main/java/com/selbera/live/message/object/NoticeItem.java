package com.selbera.live.message.object;

import app.annotation.SerializedName;

/**
 * One way to earn free coins, element of FreeCoinListResponse.freeCoinInfos.
 */
public class NoticeItem {
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "sum")
    private String sum;
    @SerializedName(key = "action")
    private int action;
    @SerializedName(key = "link")
    private String link;

    public NoticeItem() {
    }

    public String getName() {
        return name;
    }

    public String getSum() {
        return sum;
    }

    public int getAction() {
        return action;
    }

    public String getLink() {
        return link;
    }
}
