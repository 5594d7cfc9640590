/*
 * Packet with type code 114 carrying a userId, a conversation pair and an action code, all set
 * through setters and 0 until then.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 114)
public class ConUserRequest extends Packet {
    @SerializedName(key = "userId")
    private int userId;
    @SerializedName(key = "conId")
    private int conId;
    @SerializedName(key = "conType")
    private int conType;
    @SerializedName(key = "action")
    private int action;

    /**
     * The only getter in the class; returns the stored userId, or 0 if setUserId was never called.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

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
