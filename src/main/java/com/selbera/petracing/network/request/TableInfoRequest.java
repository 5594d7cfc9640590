/*
 * Outgoing packet, id 1060, whose only payload is a TableInfo.
 */
package com.selbera.petracing.network.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1060)
public class TableInfoRequest extends Packet {
    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;
}
