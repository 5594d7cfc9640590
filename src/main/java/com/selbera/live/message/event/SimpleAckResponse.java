/*
 * Field-less message class bound to type 12; it adds nothing to its base.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 12)
public class SimpleAckResponse extends ApiMessage
{
}
