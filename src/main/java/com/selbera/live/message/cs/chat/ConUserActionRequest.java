/*
 * Packet with type code 116 pairing a userId with a conversation (conId, conType); unlike
 * ConUserRequest it has no action field, and all three ints default to 0.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 116)
public class ConUserActionRequest extends Packet {
    @SerializedName(key = "userId")
    private int userId;
    @SerializedName(key = "conId")
    private int conId;
    @SerializedName(key = "conType")
    private int conType;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }
}
