/*
 * Packet with type code 75 carrying liveId, topType and page, set only through the constructors.
 */
package com.selbera.live.message.cs.live;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 75)
public class LiveTopRequest extends Packet {
    @SerializedName(key = "liveId")
    private int liveId;
    @SerializedName(key = "topType")
    private int topType;
    @SerializedName(key = "page")
    private int page;

    public LiveTopRequest() {
    }

    /**
     * Arguments come in the order liveId, page, topType, which differs from the field order; for
     * example, new LiveTopRequest(7, 2, 1) gives page 2 and topType 1.
     */
    public LiveTopRequest(int liveId, int page, int topType) {
        this.liveId = liveId;
        this.page = page;
        this.topType = topType;
    }
}
