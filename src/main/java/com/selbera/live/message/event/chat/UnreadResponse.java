/*
 * Message type 122 holding a single flag under the "hasUnread" key; it reads false until set.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(122)
public class UnreadResponse extends ApiMessage {
    @MessageField(key = "hasUnread")
    private boolean hasUnread;

    public boolean getHasUnread() {
        return hasUnread;
    }
}
