/*
 * Type 17 packet with userId and action ints; the no-argument constructor leaves both at 0, while
 * the two-argument one fills both at construction.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 17)
public class ActionRequest extends Packet {
    @SerializedName(key="userId")
    private int userId;
    @SerializedName(key="action")
    private int action;

    public ActionRequest() {}
    public ActionRequest(int userId, int action) {
        this.userId = userId;
        this.action = action;
    }
}
