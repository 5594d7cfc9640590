/*
 * Message type 6105 carrying a parentLiveId and a p2pLiveId, both of which callers can set.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;

/**
 * 面对面更新
 */
@MessageType(value = 6105)
public class P2pLiveUpdate extends ApiMessage {
    @MessageField(key = "parentLiveId")
    private int parentLiveId;
    @MessageField(key = "p2pLiveId")
    private int p2pLiveId;

    public void setParentLiveId(int parentLiveId) {
        this.parentLiveId = parentLiveId;
    }

    public int getParentLiveId() {
        return parentLiveId;
    }

    /**
     * p2pLiveId has a setter but no getter, so code holding an instance can write it but can read
     * back only parentLiveId.
     */
    public void setP2pLiveId(int p2pLiveId) {
        this.p2pLiveId = p2pLiveId;
    }
}
