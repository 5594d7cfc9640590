/*
 * Type 28 packet with four ints, toId, onNotification, action and showFb, each with its own
 * setter.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 28)
public class NotificationSettingRequest extends Packet {
    @SerializedName(key="toId")
    int toId;
    @SerializedName(key="onNotification")
    private int onNotification;
    @SerializedName(key="action")
    private int action;
    /**
     * This is the only field with an initializer: it stays 1 unless setShowFb changes it, while
     * the other three default to 0.
     */
    @SerializedName(key = "showFb")
    private int showFb = 1;

    public void setToId(int toId) {
        this.toId = toId;
    }

    public void setOnNotification(int onNotification) {
        this.onNotification = onNotification;
    }

    public void setShowFb(int showFb) {
        this.showFb = showFb;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
