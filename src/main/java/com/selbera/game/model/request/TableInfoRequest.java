/*
 * Packet for message id 1010 carrying only a table reference.
 */
package com.selbera.game.model.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1010)
public class TableInfoRequest extends Packet {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
}
