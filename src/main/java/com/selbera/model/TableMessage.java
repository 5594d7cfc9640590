/*
 * Packet of message type 2007 that declares no fields of its own.
 */
package com.selbera.model;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 2007)
public class TableMessage extends Packet {
}
