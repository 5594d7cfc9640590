/*
 * Field-less message class bound to type 54; it adds nothing to its base.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 54)
public class HeartbeatResponse extends ApiMessage
{
}
