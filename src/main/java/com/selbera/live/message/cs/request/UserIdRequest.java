/*
 * Type 30 packet whose single constructor takes the userId int; with no setter, the value is fixed
 * once the packet is built.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 30)
public class UserIdRequest extends Packet {
    @SerializedName(key="userId")
    private int userId;

    public UserIdRequest(int userId) {
        this.userId = userId;
    }

}
