/*
 * Type 39 packet whose single constructor requires the urlType int, and no setter exists to change
 * it later.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 39)
public class UrlTypeRequest extends Packet {
    @SerializedName(key="urlType")
    private int urlType;

    public UrlTypeRequest(int urlType) {
        this.urlType = urlType;
    }
}
