/*
 * Field-less message class bound to type 219; it adds nothing to its base.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 219)
public class MissionResponse extends ApiMessage
{
}
