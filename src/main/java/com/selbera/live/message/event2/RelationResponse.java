/*
 * Type 19 message linking two UserInfo values, fromInfo and toInfo, with an int relType between
 * them, all read through getters.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UserInfo;

@MessageType(value = 19)
public class RelationResponse extends ApiMessage
{

    @SerializedName(key = "fromInfo")
    private UserInfo fromInfo;

    @SerializedName(key = "relType")
    private int      relType;

    /**
     * This UserInfo and fromInfo are separate fields, and each stays null when not set.
     */
    @SerializedName(key = "toInfo")
    private UserInfo toInfo;

    public UserInfo getFromInfo()
    {
        return fromInfo;
    }

    public int getRelType()
    {
        return relType;
    }

    public UserInfo getToInfo()
    {
        return toInfo;
    }

}
