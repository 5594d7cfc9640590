/*
 * Packet with message id 1107 that carries no fields of its own.
 */
package com.selbera.games.taixiu.net.request;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 1107)
public class ReserveRequest extends Packet {
}
