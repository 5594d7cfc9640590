/*
 * Packet with type code 6101 carrying an action code and a toId, each 0 until its setter runs.
 */
package com.selbera.live.message.cs.live;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 6101)
public class LiveToRequest extends Packet {
    @SerializedName(key = "action")
    private int action;
    @SerializedName(key = "toId")
    private int toId;

    public void setToId(int toId) {
        this.toId = toId;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
