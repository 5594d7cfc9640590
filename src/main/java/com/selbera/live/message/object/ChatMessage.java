/*
 * Chat message model in which msgId, created, sender, text and msgType carry serialization keys,
 * while deliveryStatus and readStatus carry none and are set only through their setters. msgId has
 * a getter but no setter, so nothing here assigns it.
 */
package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class ChatMessage {

    @SerializedName(key = "msgId")
    private long msgId;
    @SerializedName(key = "created")
    private long created;
    /**
     * Holds a reference to a UserInfo object; getSender returns that same reference, so changes
     * made through it affect this message.
     */
    @SerializedName(key = "sender")
    private UserInfo sender;
    @SerializedName(key = "text")
    private String text;
    @SerializedName(key = "msgType")
    private int msgType;
    private int deliveryStatus;
    private int readStatus;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setSender(UserInfo sender) {
        this.sender = sender;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UserInfo getSender() {
        return sender;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getText() {
        return text;
    }

    public long getCreated() {
        return created;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }
}
