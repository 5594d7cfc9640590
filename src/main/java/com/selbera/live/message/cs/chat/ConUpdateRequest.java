/*
 * Packet with type code 120 naming a conversation by conId and conType plus an int action code;
 * every field is filled by a setter and stays 0 if that setter is skipped.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 120)
public class ConUpdateRequest extends Packet {
    @SerializedName(key = "conId")
    private int conId;
    @SerializedName(key = "conType")
    private int conType;
    @SerializedName(key = "action")
    private int action;

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
