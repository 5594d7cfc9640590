/*
 * Message type 102 carrying a conversation id, a chat message, an integer tmpId and a conversation
 * info. conId can be set but not read back, tmpId and the chat message can be both set and read,
 * and the conversation info can only be read. Code building one of these by hand can therefore
 * fill every field except the conversation.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.message.object.ConversationInfo;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(102)
public class TempMessageResponse extends ApiMessage {
    @MessageField(key = "conId")
    private int conId;

    public void setConId(int conId) {
        this.conId = conId;
    }

    @MessageField(key = "chatMessage")
    private ChatMessage chatMessage;

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    @MessageField(key = "tmpId")
    private int tmpId;

    public int getTmpId() {
        return tmpId;
    }

    public void setTmpId(int tmpId) {
        this.tmpId = tmpId;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    /**
     * Returns the field declared below; with no setter, other classes cannot change it.
     */
    public ConversationInfo getChatConversation() {
        return chatConversation;
    }

    @MessageField(key = "chatConversation")
    private ConversationInfo chatConversation;
}
