/*
 * Packet of message type 2024 holding a table info and an int ready value, with no behavior of its
 * own.
 */
package com.selbera.model;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 2024)
public class ReadyMessage extends Packet {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "ready")
    public int ready;

}
