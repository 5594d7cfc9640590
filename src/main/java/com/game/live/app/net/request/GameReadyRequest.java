/*
 * Outgoing packet of message type 514 that carries just a liveId and a gameId.
 */
package com.game.live.app.net.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 514)
public class GameReadyRequest extends Packet {
    @SerializedName(key = "liveId")
    public int liveId;
    @SerializedName(key = "gameId")
    public int gameId;
}
