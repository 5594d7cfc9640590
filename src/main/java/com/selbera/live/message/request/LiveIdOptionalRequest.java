/*
 * Packet type 57 with a single liveId, which stays 0 when the no-argument constructor is used.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;

@MessageType(value = 57)
public class LiveIdOptionalRequest extends Packet {
    @MessageField(key = "liveId")
    private int liveId;

    public LiveIdOptionalRequest(){}

    public LiveIdOptionalRequest(int liveId){
        this.liveId = liveId;
    }
}
