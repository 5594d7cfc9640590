/*
 * Field-less Packet identified only by @MessageType code 66.
 */
package com.selbera.live.message.cs.gift;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 66)
public class GiftListRequest extends Packet {
}
