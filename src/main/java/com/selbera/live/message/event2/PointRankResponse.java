/*
 * Type 242 message giving a long point total and an int rank. Both default to 0 when unset, so a 0
 * alone does not show that a value is missing.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 242)
public class PointRankResponse extends ApiMessage
{

    @SerializedName(key = "point")
    private long point;

    @SerializedName(key = "rank")
    private int  rank;

    public long getPoint()
    {
        return point;
    }

    public int getRank()
    {
        return rank;
    }

}
