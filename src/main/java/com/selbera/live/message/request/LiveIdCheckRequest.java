/*
 * Packet type 63 carrying only a liveId; the no-argument constructor leaves it at 0.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;

@MessageType(value = 63)
public class LiveIdCheckRequest extends Packet {

    @MessageField(key = "liveId")
    private int liveId;

    public LiveIdCheckRequest(){}

    public LiveIdCheckRequest(int liveId)
    {
        this.liveId = liveId;
    }
}
