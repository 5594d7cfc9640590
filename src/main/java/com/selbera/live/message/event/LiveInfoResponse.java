/*
 * Type 50 message with a LiveRoomInfo, an int type and an int parentLiveId, which the getters
 * return unchanged.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.LiveRoomInfo;

@MessageType(value = 50)
public class LiveInfoResponse extends ApiMessage
{

    @SerializedName(key = "liveInfo")
    private LiveRoomInfo liveInfo;
    @SerializedName(key = "type")
    private int            type;
    /**
     * As an int this reads 0 whenever no value was set, the same as an explicit 0.
     */
    @SerializedName(key = "parentLiveId")
    private int            parentLiveId;

    public LiveRoomInfo getLiveInfo()
    {
        return liveInfo;
    }

    public int getType()
    {
        return type;
    }

    public int getParentLiveId()
    {
        return parentLiveId;
    }

}
