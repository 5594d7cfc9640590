/*
 * Packet for message id 1001 carrying a table reference, a coin amount and an integer gate, each
 * under its annotated key, with no behavior of its own.
 */
package com.selbera.game.model.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1001)
public class GateJoinRequest extends Packet {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "coin")
    public double coin;

    @SerializedName(key = "gate")
    public int gate;
}
