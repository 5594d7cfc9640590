/*
 * Packet type 60 with a single liveId, which the no-argument constructor leaves at 0.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;

@MessageType(value = 60)
public class LiveIdWithDefaultRequest extends Packet {

    @MessageField(key = "liveId")
    private int liveId;

    public LiveIdWithDefaultRequest(){}

    public LiveIdWithDefaultRequest(int liveId){
        this.liveId = liveId;
    }
}
