/*
 * Message type 105 carrying a list of chat messages and a long modified value; both fields are
 * package-private, so classes in this package can set them directly without setters.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ChatMessage;

import java.util.List;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(105)
public class ChatMessagesResponse extends ApiMessage {
    @MessageField(key = "modified")
    long modified;

    public long getModified() {
        return modified;
    }

    @MessageField(key = "chatMessages")
    List<ChatMessage> chatMessages;

    public List<ChatMessage> getChatMessages() {
        return chatMessages;
    }
}
