/*
 * Type 52 message describing one page of rooms. It holds an action code, a page number, a list of
 * LiveRoomInfo and a single liveId, each read through its own getter.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.LiveRoomInfo;

import java.util.List;

@MessageType(value = 52)
public class LiveListResponse extends ApiMessage
{

    @SerializedName(key = "action")
    private int                 action;
    @SerializedName(key = "page")
    private int                 page;

    @SerializedName(key = "liveInfos")
    private List<LiveRoomInfo>  liveInfos;
    @SerializedName(key = "liveId")
    private int                 liveId;

    public int getAction()
    {
        return action;
    }

    public int getPage()
    {
        return page;
    }

    /**
     * Returns the stored list itself, not a copy. It returns null if the field was never set.
     */
    public List<LiveRoomInfo> getLiveInfos()
    {
        return liveInfos;
    }

    public int getLiveId()
    {
        return liveId;
    }

}
