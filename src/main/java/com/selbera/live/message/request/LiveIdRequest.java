/*
 * Packet type 55 with a single liveId; its only constructor requires that value.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;

@MessageType(value = 55)
public class LiveIdRequest extends Packet {
    @MessageField(key = "liveId")
    private int liveId;

    public LiveIdRequest(int liveId)
    {
        this.liveId = liveId;
    }
}
