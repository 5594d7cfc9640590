/*
 * Packet of message type 2028 holding a table info and an int user id under key userId.
 */
package com.selbera.model;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 2028)
public class UserTableMessage extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "userId")
    public int userId;
}
