/*
 * Message type 6102 reporting an integer action code and the parentLiveId it applies to. Both
 * values are read-only through getters.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;

/**
 * 直播动作通知
 */
@MessageType(value = 6102)
public class LiveActionNotice extends ApiMessage {
    @MessageField(key = "action")
    private int action;
    @MessageField(key = "parentLiveId")
    private int parentLiveId;

    public int getAction() {
        return action;
    }

    public int getParentLiveId() {
        return parentLiveId;
    }
}
