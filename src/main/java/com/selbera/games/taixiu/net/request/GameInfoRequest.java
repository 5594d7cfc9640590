/*
 * Packet with message id 1101 holding a table reference, a coin amount and a gate number, the same
 * three fields BetResultMessage reads back with status and msg.
 */
package com.selbera.games.taixiu.net.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1101)
public class GameInfoRequest extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "coin")
    public double coin;
    @SerializedName(key = "gate")
    public int gate;
}
