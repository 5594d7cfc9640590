/*
 * Outgoing packet of message type 508 that carries only the liveId and gameId being left.
 */
package com.game.live.app.net.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 508)
public class GameLeaveRequest extends Packet {
    @SerializedName(key = "liveId")
    public int liveId;
    @SerializedName(key = "gameId")
    public int gameId;
}
