/*
 * Packet with type code 110 naming a conversation by conId and conType and a message by msgId;
 * msgId is a long like ChatMessage.msgId, so copying one across needs no narrowing.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 110)
public class MsgReadRequest extends Packet {
    @SerializedName(key = "conId")
    private int conId;
    @SerializedName(key = "msgId")
    private long msgId;
    @SerializedName(key = "conType")
    private int conType;

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }
}
