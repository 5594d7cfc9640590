/*
 * Message type 111 with no fields beyond what ApiMessage holds.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;

import app.annotation.MessageType;

@MessageType(111)
public class ChatDeleteResponse extends ApiMessage {
}
