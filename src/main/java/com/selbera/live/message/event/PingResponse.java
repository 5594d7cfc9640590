/*
 * Field-less message class bound to type 4; it adds nothing to its base.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 4)
public class PingResponse extends ApiMessage
{
}
