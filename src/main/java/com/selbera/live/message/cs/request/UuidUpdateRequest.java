/*
 * Type 205 packet carrying one string under the key "newUuid", which stays null until setNewUuid
 * is called.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 205)
public class UuidUpdateRequest extends Packet {
    @SerializedName(key="newUuid")
    private String newUuid;

    public void setNewUuid(String newUuid) {
        this.newUuid = newUuid;
    }
}
