/*
 * Packet with type code 118 carrying page and pageSize, both 0 until set; no range check is
 * applied, so zero or negative values pass through unchanged.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 118)
public class ConPageRequest extends Packet {
    @SerializedName(key = "page")
    private int page;
    @SerializedName(key = "pageSize")
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
