/*
 * Field-less Packet identified only by @MessageType code 501.
 */
package com.selbera.live.message.cs.game;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 501)
public class GameExitRequest extends Packet {
}
