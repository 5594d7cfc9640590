/*
 * Packet with type code 80 carrying a liveId and a page; it has no setters, so both values come
 * only from the two-argument constructor.
 */
package com.selbera.live.message.cs.live;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 80)
public class LiveListRequest extends Packet {
    @SerializedName(key = "liveId")
    private int liveId;
    @SerializedName(key = "page")
    private int page;

    /**
     * Leaves liveId and page at 0.
     */
    public LiveListRequest() {
    }

    public LiveListRequest(int liveId, int page) {
        this.liveId = liveId;
        this.page = page;
    }
}
