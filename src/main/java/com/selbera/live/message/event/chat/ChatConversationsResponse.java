/*
 * Message type 107 carrying a list of conversation infos together with a long modified value and
 * an integer chatType, each tied by @MessageField to a key of the same name.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ConversationInfo;

import java.util.List;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(107)
public class ChatConversationsResponse extends ApiMessage {
    @MessageField(key = "modified")
    private long modified;

    public long getModified() {
        return modified;
    }

    @MessageField(key = "chatConversations")
    private List<ConversationInfo> chatConversations;

    /**
     * Returns the held list itself, so a caller's changes are seen by every later reader; null
     * until the field is assigned.
     */
    public List<ConversationInfo> getChatConversations() {
        return chatConversations;
    }

    @MessageField(key = "chatType")
    private int chatType;

    public int getChatType() {
        return chatType;
    }
}
