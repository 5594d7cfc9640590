/*
 * Type 82 packet carrying a single liveId int, which stays 0 until setLiveId is called.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 82)
public class LiveIdRequest extends Packet {
    @SerializedName(key="liveId")
    private int liveId;

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
