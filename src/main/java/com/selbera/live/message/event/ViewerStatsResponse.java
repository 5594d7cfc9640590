/*
 * Type 59 message pairing a UserInfo with a long time and int totalView and numShared counts, each
 * returned by a getter.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UserInfo;

@MessageType(value = 59)
public class ViewerStatsResponse extends ApiMessage
{

    @SerializedName(key = "userInfo")
    private UserInfo userInfo;
    @SerializedName(key = "time")
    private long     time;
    @SerializedName(key = "totalView")
    private int      totalView;
    @SerializedName(key = "numShared")
    private int      numShared;

    /**
     * This explicit public no-argument constructor does nothing beyond what the implicit default
     * constructor would do.
     */
    public ViewerStatsResponse()
    {
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    public long getTime()
    {
        return time;
    }

    public int getTotalView()
    {
        return totalView;
    }

    public int getNumShared()
    {
        return numShared;
    }

}
