/*
 * Type 56 message with a room id, two int values enablePoint and enableKara, and a RankUser under
 * streamerPoint, all exposed by getters.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.RankUser;

@MessageType(value = 56)
public class LiveStartResponse extends ApiMessage
{
    @SerializedName(key = "liveId")
    private int      liveId;

    @SerializedName(key = "enablePoint")
    private int      enablePoint;

    /**
     * This is the only object field here, so getStreamerPoint is the only getter that can return
     * null; the three int fields default to 0.
     */
    @SerializedName(key = "streamerPoint")
    private RankUser streamerPoint;

    @SerializedName(key = "enableKara")
    private int      enableKara;

    public int getLiveId()
    {
        return liveId;
    }

    public int getEnablePoint()
    {
        return enablePoint;
    }

    public RankUser getStreamerPoint()
    {
        return streamerPoint;
    }

    public int getEnableKara()
    {
        return enableKara;
    }

}
