package com.selbera.live.message.object;

import app.annotation.SerializedName;

/**
 * One reward: a daily login day, a daily mission or an achievement.
 */
public class RewardTask {
    @SerializedName(key = "rewardId")
    private int rewardId;
    @SerializedName(key = "rewardType")
    private int rewardType;
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "coin")
    private long coin;
    @SerializedName(key = "state")
    private int state;
    @SerializedName(key = "process")
    private int process;
    @SerializedName(key = "requirement")
    private int requirement;

    public RewardTask() {
    }

    public int getRewardId() {
        return rewardId;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getName() {
        return name;
    }

    public long getCoin() {
        return coin;
    }

    public int getState() {
        return state;
    }

    public int getProcess() {
        return process;
    }

    public int getRequirement() {
        return requirement;
    }
}
