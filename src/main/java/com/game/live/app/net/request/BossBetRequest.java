/*
 * Outgoing packet of message type 505 that sends a bet amount on a boss type for the given liveId
 * and gameId.
 */
package com.game.live.app.net.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 505)
public class BossBetRequest extends Packet {
    @SerializedName(key = "liveId")
    public int liveId;
    @SerializedName(key = "gameId")
    public int gameId;
    @SerializedName(key = "bossType")
    public int bossType;
    @SerializedName(key = "bet")
    public double bet;
}
