/*
 * Message type 38 carrying one user enable info under "notificationGlobal" and an integer showFb;
 * the info field is package-private, the int private, and both are read through getters.
 */
package com.selbera.live.message.event2;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UserEnableInfo;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(38)
public class NotificationGlobalResponse extends ApiMessage {
    @MessageField(key = "notificationGlobal")
    UserEnableInfo notificationGlobal;

    public UserEnableInfo getNotificationGlobal() { return notificationGlobal; }

    @MessageField(key = "showFb")
    private int showFb;

    public int getShowFb() {
        return showFb;
    }
}
