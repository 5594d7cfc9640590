/*
 * Type 253 packet pairing an itemId with an int amount, each set by its own setter and 0 until
 * set. No range check is made on amount.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 253)
public class ItemPurchaseRequest extends Packet {
    @SerializedName(key="itemId")
    private int itemId;
    @SerializedName(key="amount")
    private int amount;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
