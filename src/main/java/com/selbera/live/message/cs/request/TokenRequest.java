/*
 * Type 203 packet carrying one string under the key "token", which stays null until setToken runs.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 203)
public class TokenRequest extends Packet {
    @SerializedName(key="token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
