/*
 * Type 229 packet carrying one string under the key "loadId", which stays null until setLoadId
 * runs.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 229)
public class LoadRequest extends Packet {
    @SerializedName(key="loadId")
    private String loadId;

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }
}
