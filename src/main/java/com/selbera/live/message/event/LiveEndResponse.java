/*
 * Type 61 message carrying a LiveRoomInfo, an int enablePoint value and a RankUser under the key
 * streamerPoint. All three are private and exposed through plain getters.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.LiveRoomInfo;
import com.selbera.live.message.object.RankUser;

@MessageType(value = 61)
public class LiveEndResponse extends ApiMessage
{

    @SerializedName(key = "liveInfo")
    private LiveRoomInfo liveInfo;
    /**
     * Held as an int, so an unset value reads as 0, and readers cannot tell that apart from an
     * explicit 0.
     */
    @SerializedName(key = "enablePoint")
    private int                enablePoint;

    @SerializedName(key = "streamerPoint")
    private RankUser           streamerPoint;

    public LiveRoomInfo getLiveInfo()
    {
        return liveInfo;
    }

    public int getEnablePoint()
    {
        return enablePoint;
    }

    public RankUser getStreamerPoint()
    {
        return streamerPoint;
    }

}
