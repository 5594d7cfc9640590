/*
 * Type 58 message of counters, each returned by a matching getter. time, coin and diamond are
 * long; totalView, newFan and numShared are int.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 58)
public class LiveStatsResponse extends ApiMessage
{

    @SerializedName(key = "time")
    private long   time;

    @SerializedName(key = "totalView")
    private int    totalView;

    @SerializedName(key = "newFan")
    private int    newFan;

    /**
     * coin and diamond are long, unlike the int counters, so they can hold values above the int
     * maximum of 2147483647.
     */
    @SerializedName(key = "coin")
    private long   coin;

    @SerializedName(key = "diamond")
    private long   diamond;

    @SerializedName(key = "numShared")
    private int    numShared;

    public long getTime()
    {
        return time;
    }

    public int getTotalView()
    {
        return totalView;
    }

    public int getNewFan()
    {
        return newFan;
    }

    public long getCoin()
    {
        return coin;
    }

    public int getNumShared()
    {
        return numShared;
    }

    public long getDiamond()
    {
        return diamond;
    }

}
