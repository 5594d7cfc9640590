/*
 * Adds no fields to Packet, so only message type 26 sets it apart.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 26)
public class LogoutRequest extends Packet {
}
