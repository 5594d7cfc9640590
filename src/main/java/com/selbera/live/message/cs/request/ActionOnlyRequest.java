/*
 * Type 37 packet carrying a single int under the key "action"; it stays 0 until setAction is
 * called.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 37)
public class ActionOnlyRequest extends Packet {
    @SerializedName(key="action")
    private int action;

    public void setAction(int action) {
        this.action = action;
    }
}
