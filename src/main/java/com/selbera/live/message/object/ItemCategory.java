package com.selbera.live.message.object;

import app.annotation.SerializedName;
import java.util.List;

/**
 * One shop category; compare ItemGroup, the closet form of the same key.
 */
public class ItemCategory {
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "items")
    private List<ShopItem> items;

    public ItemCategory() {
    }

    public String getName() {
        return name;
    }

    public List<ShopItem> getItems() {
        return items;
    }
}
