/*
 * Message type 6103 carrying an integer action code, a parentLiveId and fromInfo, a UserInfo
 * describing the user the notice comes from. All three fields are exposed through getters only.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UserInfo;

/**
 * 直播通知
 */
@MessageType(value = 6103)
public class LiveFromNotice extends ApiMessage {
    /**
     * 直播动作
     */
    @MessageField(key = "action")
    private int action;
    @MessageField(key = "parentLiveId")
    private int parentLiveId;
    @MessageField(key = "fromInfo")
    private UserInfo fromInfo;

    public UserInfo getFromInfo() {
        return fromInfo;
    }

    public int getAction() {
        return action;
    }

    public int getParentLiveId() {
        return parentLiveId;
    }
}
