/*
 * Type 210 message holding three separate RewardTask lists, for daily login, daily mission and
 * achievement rewards. Each getter returns its list as stored.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.RewardTask;

import java.util.List;

@MessageType(value = 210)
public class RewardListResponse extends ApiMessage
{

    @SerializedName(key = "dailyLoginRewards")
    private List<RewardTask> dailyLoginRewards;

    @SerializedName(key = "dailyMissionRewards")
    private List<RewardTask> dailyMissionRewards;

    /**
     * The key string in the annotation, achivementRewards, is independent of the Java name, so
     * renaming the field or getter leaves the key as it is.
     */
    @SerializedName(key = "achivementRewards")
    private List<RewardTask> achivementRewards;

    public List<RewardTask> getDailyLoginRewards()
    {
        return dailyLoginRewards;
    }

    public List<RewardTask> getDailyMissionRewards()
    {
        return dailyMissionRewards;
    }

    public List<RewardTask> getAchivementRewards()
    {
        return achivementRewards;
    }

}
