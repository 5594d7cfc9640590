/*
 * Type 35 message describing a ranking. It holds board and date type codes, a list of
 * RankValueItem entries and a separate userRankInfo entry of the same type, plus its own status
 * and msg fields.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.RankValueItem;

import java.util.List;

@MessageType(value = 35)
public class RankResponse extends ApiMessage
{

    @SerializedName(key = "status")
    private int                status;

    @SerializedName(key = "msg")
    private String             msg;

    @SerializedName(key = "boardType")
    private int                boardType;

    @SerializedName(key = "dateType")
    private int                dateType;

    @SerializedName(key = "rankInfos")
    private List<RankValueItem> rankInfos;

    @SerializedName(key = "userRankInfo")
    private RankValueItem      userRankInfo;

    public int getBoardType()
    {
        return boardType;
    }

    public int getDateType()
    {
        return dateType;
    }

    /**
     * Overrides the base getter so that status comes from this class's own field, tagged with key
     * status.
     */
    @Override
    public int getStatus()
    {
        return status;
    }

    /**
     * Works the same way as getStatus: msg is read from this class's field, not from the base.
     */
    @Override
    public String getMsg()
    {
        return msg;
    }

    public List<RankValueItem> getRankInfos()
    {
        return rankInfos;
    }

    public RankValueItem getUserRankInfo()
    {
        return userRankInfo;
    }

}
