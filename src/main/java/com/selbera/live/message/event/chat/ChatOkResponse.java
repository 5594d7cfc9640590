/*
 * Message type 113 with no fields beyond what ApiMessage holds.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;

import app.annotation.MessageType;

@MessageType(113)
public class ChatOkResponse extends ApiMessage {
}
