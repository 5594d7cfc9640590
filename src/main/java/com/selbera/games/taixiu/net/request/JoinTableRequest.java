/*
 * Packet with message id 1110 whose only payload is the table reference, serialized under the
 * tableInfo key.
 */
package com.selbera.games.taixiu.net.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 1110)
public class JoinTableRequest extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
}
