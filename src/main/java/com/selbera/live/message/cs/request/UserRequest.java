/*
 * Type 15 packet also carrying only a userId int, but it is built empty and filled through
 * setUserId.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 15)
public class UserRequest extends Packet {
    @SerializedName(key="userId")
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
