/*
 * Outgoing packet with message id 1062 that carries a bet amount and a TableInfo.
 */
package com.selbera.petracing.network.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1062)
public class BetRequest extends Packet {

    @SerializedName(key= "bet")
    public double bet;

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;
}
