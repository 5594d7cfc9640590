/*
 * Message type 521 with no fields beyond what ApiMessage holds.
 */
package com.selbera.live.message.event.game2;

import com.selbera.live.message.ApiMessage;

import app.annotation.MessageType;

@MessageType(521)
public class GameNoticeResponse extends ApiMessage{
}
