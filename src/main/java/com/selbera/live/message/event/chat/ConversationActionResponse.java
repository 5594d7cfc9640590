/*
 * Message type 121 pairing an integer action code with one conversation info; the meaning of each
 * code is not defined here, so readers interpret it by their own rules.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ConversationInfo;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(121)
public class ConversationActionResponse extends ApiMessage {
    @MessageField(key = "action")
    private int action;

    public int getAction() {
        return action;
    }

    @MessageField(key = "chatConversation")
    private ConversationInfo chatConversation;

    public ConversationInfo getChatConversation() {
        return chatConversation;
    }
}
