/*
 * Message type 89 with no fields beyond those of ApiMessage.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 89)
public class EmptyLiveResponse extends ApiMessage {
}
