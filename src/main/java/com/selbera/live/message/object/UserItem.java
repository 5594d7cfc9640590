/*
 * One owned item, made of its ShopItem description, an int amount, an int using value and a long
 * expiry. amount and using have setters, while itemInfo and expiry are read-only here.
 */
package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class UserItem {
    @SerializedName(key = "itemInfo")
    private ShopItem itemInfo;
    @SerializedName(key = "amount")
    private int amount;
    @SerializedName(key = "using")
    private int using;
    /**
     * The annotation key is "expried", which is not the same as the field name expiry.
     */
    @SerializedName(key = "expried")
    private long expiry;


    public ShopItem getItemInfo() {
        return itemInfo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setUsing(int using) {
        this.using = using;
    }

    public long getExpiry() {
        return expiry;
    }

    public int getUsing() {
        return using;
    }
}
