/*
 * Packet with type code 112 holding the same conId and conType pair as ConDeleteRequest, filled
 * only by setters and left at 0 otherwise.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 112)
public class ConRequest extends Packet {
    @SerializedName(key = "conId")
    private int conId;
    @SerializedName(key = "conType")
    private int conType;

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }
}
