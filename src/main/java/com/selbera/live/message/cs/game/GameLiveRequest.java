/*
 * Packet with type code 520 carrying a gameId and a liveId, both ints and both 0 until their
 * setters are called.
 */
package com.selbera.live.message.cs.game;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 520)
public class GameLiveRequest extends Packet {
    @SerializedName(key = "gameId")
    private int gameId;
    @SerializedName(key = "liveId")
    private int liveId;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
