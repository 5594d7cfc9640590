package com.selbera.live.message.event2;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

/**
 * Message type 241, no fields of its own beyond ApiMessage.
 */
@MessageType(value = 241)
public class GiftResponse extends ApiMessage
{
}
