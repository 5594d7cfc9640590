/*
 * Type 218 packet naming a recipient toId and a text string. text stays null until setText runs,
 * and both fields are package-visible.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 218)
public class SendMessageRequest extends Packet {
    @SerializedName(key="toId")
    int toId;
    @SerializedName(key = "text")
    String text;

    public void setToId(int toId) {
        this.toId = toId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
