/*
 * Type 211 packet combining rewardType and rewardId ints with a postId string, each set by its own
 * setter. The ints default to 0 and postId to null when left unset.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 211)
public class RewardRequest extends Packet {
    @SerializedName(key="rewardType")
    private int rewardType;
    @SerializedName(key = "rewardId")
    private int rewardId;
    @SerializedName(key="postId")
    private String postId;

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }
}
