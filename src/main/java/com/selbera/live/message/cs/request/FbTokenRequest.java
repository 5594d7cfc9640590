/*
 * Type 240 packet carrying one String under the key "fbToken"; it stays null until setFbToken is
 * called.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 240)
public class FbTokenRequest extends Packet {
    @SerializedName(key="fbToken")
    private String fbToken;

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }
}
