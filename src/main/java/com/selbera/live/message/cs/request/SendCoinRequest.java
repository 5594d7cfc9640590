/*
 * Type 47 packet naming a recipient toId and a long coin amount. Both fields lack the private
 * modifier, so same-package code can also set them directly.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 47)
public class SendCoinRequest extends Packet {
    @SerializedName(key="toId")
    int toId;
    @SerializedName(key = "coin")
    long coin;

    public void setToId(int toId) {
        this.toId = toId;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }
}
