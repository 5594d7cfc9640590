/*
 * Message type 228 with no fields beyond what ApiMessage holds.
 */
package com.selbera.live.message.event2;

import com.selbera.live.message.ApiMessage;

import app.annotation.MessageType;

@MessageType(228)
public class EmptyResponse extends ApiMessage {
}
