package com.selbera.live.message.event2;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

/**
 * Message type 202, no fields of its own beyond ApiMessage.
 */
@MessageType(value = 202)
public class RefreshResponse extends ApiMessage
{
}
