package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class UsingItem {
    @SerializedName(key = "itemId")
    private int itemId;
    @SerializedName(key = "using")
    private int using;

    public UsingItem() {
    }

    public int getItemId() {
        return itemId;
    }

    public int getUsing() {
        return using;
    }
}
