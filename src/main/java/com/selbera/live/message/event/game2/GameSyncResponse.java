/*
 * Message type 504 with no fields beyond what ApiMessage holds.
 */
package com.selbera.live.message.event.game2;

import com.selbera.live.message.ApiMessage;

import app.annotation.MessageType;

@MessageType(504)
public class GameSyncResponse extends ApiMessage {
}
