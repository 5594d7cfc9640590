/*
 * Type 18 message with a relType code and three int counts, numFan, numIdol and numFriend, each
 * read through its own getter.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 18)
public class RelationCountResponse extends ApiMessage
{

    /**
     * All four fields are ints, so an unset count and a real count of 0 read the same.
     */
    @SerializedName(key = "relType")
    private int relType;
    @SerializedName(key = "numFan")
    private int numFan;
    @SerializedName(key = "numIdol")
    private int numIdol;
    @SerializedName(key = "numFriend")
    private int numFriend;

    public int getRelType()
    {
        return relType;
    }

    public int getNumFan()
    {
        return numFan;
    }

    public int getNumIdol()
    {
        return numIdol;
    }

    public int getNumFriend()
    {
        return numFriend;
    }

}
