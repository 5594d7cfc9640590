/*
 * Field-less message class bound to type 10003; it adds nothing to its base.
 */
package com.selbera.live.message.event.special;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 10003)
public class SpecialResponse extends ApiMessage
{
}
