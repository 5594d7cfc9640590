/*
 * Packet with message id 1112 carrying a table reference and a bet amount; BetAckMessage and
 * BetConfirmMessage use the same two fields.
 */
package com.selbera.games.taixiu.net.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1112)
public class BetRequest extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "bet")
    public double bet;
}
