/*
 * Empty packet with id 1057; it has no fields, so only its type identifies it.
 */
package com.selbera.petracing.network.request;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 1057)
public class HeartbeatRequest extends Packet {
}
