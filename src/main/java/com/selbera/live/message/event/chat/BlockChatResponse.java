/*
 * Carries message type 117: a user id, a conversation id and a block flag, each filled from the
 * key named in its @MessageField and read through a getter.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(117)
public class BlockChatResponse extends ApiMessage {
    @MessageField(key = "userId")
    private int userId;

    public int getUserId() {
        return userId;
    }

    @MessageField(key = "conId")
    private int conId;

    public int getConId() {
        return conId;
    }

    @MessageField(key = "isBlock")
    private boolean isBlock;

    public boolean getIsBlock() {
        return isBlock;
    }
}
