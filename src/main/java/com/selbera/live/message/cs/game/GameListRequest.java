/*
 * Field-less Packet identified only by @MessageType code 503.
 */
package com.selbera.live.message.cs.game;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 503)
public class GameListRequest extends Packet {
}
