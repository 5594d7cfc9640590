/*
 * Packet with type code 71 whose single liveId is set only by the constructor; there is no setter
 * and no no-arg constructor, so no method here changes it after creation.
 */
package com.selbera.live.message.cs.gift;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 71)
public class GiftLiveRequest extends Packet {
    @SerializedName(key = "liveId")
    private int liveId;

    public GiftLiveRequest(int liveId) {
        this.liveId = liveId;
    }
}
