/*
 * Field-less Packet identified only by @MessageType code 518.
 */
package com.selbera.live.message.cs.game;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 518)
public class GameStatusRequest extends Packet {
}
