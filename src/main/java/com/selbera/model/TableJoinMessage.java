/*
 * Packet of message type 2019 whose only serialized field is a table info under key tableInfo.
 */
package com.selbera.model;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 2019)
public class TableJoinMessage extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
}
