/*
 * Type 36 packet whose only constructor takes regId, so it cannot be built without passing a regId
 * argument.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 36)
public class RegisterPushRequest extends Packet {
    @SerializedName(key="regId")
    private String regId;

    public RegisterPushRequest(String regId) {
        this.regId = regId;
    }
}
