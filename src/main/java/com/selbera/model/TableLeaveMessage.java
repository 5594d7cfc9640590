/*
 * Packet of message type 2014 carrying just a table info, serialized under key tableInfo.
 */
package com.selbera.model;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 2014)
public class TableLeaveMessage extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
}
