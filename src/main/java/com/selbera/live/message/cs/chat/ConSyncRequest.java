/*
 * Packet with type code 104 combining a conversation pair (conId, conType) with a long modified
 * value, an action code and a pageSize, each set by its own setter and 0 by default.
 */
package com.selbera.live.message.cs.chat;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 104)
public class ConSyncRequest extends Packet {
    /**
     * Unlike the private fields below, conId and conType are package-private, so other classes in
     * this package can read or write them directly.
     */
    @SerializedName(key = "conId")
    int conId;
    @SerializedName(key = "conType")
    int conType;
    @SerializedName(key = "modified")
    private long modified;
    @SerializedName(key = "action")
    private int action;
    @SerializedName(key = "pageSize")
    private int pageSize;

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
