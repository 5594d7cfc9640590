/*
 * Packet with type code 106 holding a chatType, an action code and a long modified value; it has
 * no conId or conType field, and each field defaults to 0.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 106)
public class MsgModifiedRequest extends Packet {
    @SerializedName(key = "chatType")
    private int chatType;
    @SerializedName(key = "action")
    private int action;
    @SerializedName(key = "modified")
    private long modified;

    public void setAction(int action) {
        this.action = action;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
