/*
 * Type 255 packet carrying only an itemId int, which stays 0 until setItemId runs.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 255)
public class ItemRequest extends Packet {
    @SerializedName(key="itemId")
    private int itemId;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
