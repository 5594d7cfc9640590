/*
 * Named group of UserItem entries with getters only; getItems returns the stored list itself, so a
 * caller that modifies it changes this group, and it is null if never filled.
 */
package com.selbera.live.message.object;

import app.annotation.SerializedName;
import java.util.List;

public class ItemGroup {
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "items")
    private List<UserItem> items;

    public String getName() {
        return name;
    }

    public List<UserItem> getItems() {
        return items;
    }

}
