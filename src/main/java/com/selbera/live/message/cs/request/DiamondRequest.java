/*
 * Type 246 packet carrying one long under the key "diamond"; because it is a long rather than an
 * int, values above 2147483647 fit.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 246)
public class DiamondRequest extends Packet {
    @SerializedName(key="diamond")
    private long diamond;

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }
}
