/*
 * Packet for message id 1012 carrying a table reference and a bet amount, with no behavior of its
 * own.
 */
package com.selbera.game.model.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1012)
public class PlaceBetRequest extends Packet {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "bet")
    public double bet;
}
