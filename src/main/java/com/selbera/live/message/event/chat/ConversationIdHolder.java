/*
 * Plain mutable holder for a conversation id under the "conId" key; unlike the responses it has no
 * @MessageType.
 */
package com.selbera.live.message.event.chat;

import protocol.mapping.annotation.MessageField;

public class ConversationIdHolder {
    @MessageField(key = "conId")
    private int conId;

    public int getConId() {
        return conId;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }
}
