/*
 * Type 223 packet with two String credentials, accessToken and authorizationCode, plus an int
 * type, all filled by setters. Nothing here ties type to which credential is set, so callers
 * choose which strings to fill; unset strings stay null.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 223)
public class FbLoginRequest extends Packet {
    @SerializedName(key="accessToken")
    private String accessToken;
    @SerializedName(key = "authorizationCode")
    private String authorizationCode;
    @SerializedName(key="type")
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }
}
