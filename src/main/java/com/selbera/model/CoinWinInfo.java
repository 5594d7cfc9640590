/*
 * Packet of message type 2001 holding a table info and a coin amount as a double, with no
 * behavior.
 */
package com.selbera.model;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 2001)
public class CoinWinInfo extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "coin")
    public double coin;
}
