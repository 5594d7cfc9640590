/*
 * Message type 72 with no fields beyond what ApiMessage holds.
 */
package com.selbera.live.message.event.gift;

import com.selbera.live.message.ApiMessage;

import app.annotation.MessageType;

@MessageType(72)
public class GiftEmptyResponse extends ApiMessage {
}
