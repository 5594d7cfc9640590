/*
 * Packet of message type 2021 holding a table info and a bet amount; it has no dispatch logic.
 */
package com.selbera.model;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 2021)
public class BetInfo extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "bet")
    public double bet;
}
