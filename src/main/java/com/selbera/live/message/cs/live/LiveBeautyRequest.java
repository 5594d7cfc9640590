/*
 * Packet with type code 88 carrying an int beauty value and a BeautyFilter object; filter stays
 * null until setFilter is called.
 */
package com.selbera.live.message.cs.live;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import com.selbera.live.message.object.BeautyFilter;

@MessageType(value = 88)
public class LiveBeautyRequest extends Packet {
    @SerializedName(key = "beauty")
    private int beauty;
    @SerializedName(key = "filter")
    private BeautyFilter filter;

    public void setBeauty(int beauty) {
        this.beauty = beauty;
    }

    /**
     * Stores the reference passed in, so later changes to that BeautyFilter are seen through this
     * request.
     */
    public void setFilter(BeautyFilter filter) {
        this.filter = filter;
    }
}
