/*
 * Type 20 packet with action, page and userId ints; the three-argument constructor takes them in
 * that order, and the empty one leaves all three at 0. No setters exist, so the values are fixed
 * at construction.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 20)
public class PageActionRequest extends Packet {
    @SerializedName(key="action")
    private int action;
    @SerializedName(key="page")
    private int page;
    @SerializedName(key="userId")
    private int userId;

    public PageActionRequest() {
    }

    public PageActionRequest(int action, int page, int userId){
        this.action = action;
        this.page = page;
        this.userId = userId;
    }
}
