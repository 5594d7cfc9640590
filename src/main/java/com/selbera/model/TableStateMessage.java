/*
 * Packet of message type 2011 whose single field is a table info under key tableInfo.
 */
package com.selbera.model;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 2011)
public class TableStateMessage extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
}
