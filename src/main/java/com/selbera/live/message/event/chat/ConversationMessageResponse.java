/*
 * Message type 103 carrying a conversation id, a conversation type, one chat message and a
 * conversation info, each tied to the key named in its @MessageField. Only the chat message has a
 * setter, so it is the one field other classes can replace after construction. The id, type and
 * conversation info are read-only through their getters and keep their defaults, zero or null,
 * until filled.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.message.object.ConversationInfo;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(103)
public class ConversationMessageResponse extends ApiMessage {
    @MessageField(key = "conId")
    private int conId;

    public int getConId() {
        return conId;
    }

    @MessageField(key = "conType")
    private int conType;

    public int getConType() {
        return conType;
    }

    @MessageField(key = "chatMessage")
    private ChatMessage chatMessage;

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    @MessageField(key = "chatConversation")
    private ConversationInfo chatConversation;

    public ConversationInfo getChatConversation() {
        return chatConversation;
    }
}
