/*
 * Packet with type code 216 carrying an oldToken and a newToken string; either stays null if its
 * setter is skipped, and nothing here checks that the two differ.
 */
package com.selbera.live.message.cs.token;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 216)
public class TokenChangeRequest extends Packet {
    @SerializedName(key = "oldToken")
    private String oldToken;
    @SerializedName(key = "newToken")
    private String newToken;

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public void setNewToken(String newToken) {
        this.newToken = newToken;
    }
}
