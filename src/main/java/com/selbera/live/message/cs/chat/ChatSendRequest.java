/*
 * Chat-send packet with type code 101 in its @MessageType annotation, extending Packet. The
 * constructor fixes conId, conType and msgType, while text and tmpId stay at null and 0 until
 * their setters run.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 101)
public class ChatSendRequest extends Packet {
    @SerializedName(key = "text")
    private String text;
    @SerializedName(key = "conId")
    private int conId;
    @SerializedName(key = "conType")
    private int conType;
    @SerializedName(key = "msgType")
    private int msgType;
    @SerializedName(key = "tmpId")
    private int tmpId;

    /**
     * This is the only way to set conId and msgType, since neither has a setter, so both are fixed
     * once the object is built.
     */
    public ChatSendRequest(int conId, int conType, int msgType) {
        this.conId = conId;
        this.conType = conType;
        this.msgType = msgType;
    }

    /**
     * Returns whatever setTmpId stored, or 0 if it was never called.
     */
    public int getTmpId() {
        return tmpId;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTmpId(int tmpId) {
        this.tmpId = tmpId;
    }
}
