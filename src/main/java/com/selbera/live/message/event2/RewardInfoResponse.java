/*
 * Message type 212 holding one reward task under the "rewardInfo" key, read-only and null until
 * filled.
 */
package com.selbera.live.message.event2;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.RewardTask;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(212)
public class RewardInfoResponse extends ApiMessage {
    @MessageField(key = "rewardInfo")
    private RewardTask rewardInfo;

    public RewardTask getRewardInfo() { return rewardInfo; }
}
