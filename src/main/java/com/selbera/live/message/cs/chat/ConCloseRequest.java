/*
 * Carries no fields, so the @MessageType code 259 alone identifies this Packet.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 259)
public class ConCloseRequest extends Packet {
}
