/*
 * Packet with type code 6106 holding one page number.
 */
package com.selbera.live.message.cs.live;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 6106)
public class LivePageChangeRequest extends Packet {

    /**
     * The field is public, so callers can assign it directly as well as through setPage, and both
     * paths write the same field.
     */
    @SerializedName(key = "page")
    public int page;

    public void setPage(int page) {
        this.page = page;
    }

}
