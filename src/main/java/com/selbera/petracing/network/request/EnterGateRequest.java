/*
 * Outgoing packet, id 1051, sending a coin amount, a gate number and a TableInfo. GateResponse
 * carries the same three fields plus status and msg.
 */
package com.selbera.petracing.network.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1051)
public class EnterGateRequest extends Packet {

    @SerializedName(key= "coin")
    public double coin;

    @SerializedName(key= "gate")
    public int gate;

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;
}
