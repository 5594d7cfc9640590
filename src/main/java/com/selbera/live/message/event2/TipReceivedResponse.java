/*
 * Type 200 message with a UserInfo under fromInfo and a long coin amount. Its empty public
 * constructor matches the implicit default one.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UserInfo;

@MessageType(value = 200)
public class TipReceivedResponse extends ApiMessage
{

    @SerializedName(key = "fromInfo")
    private UserInfo fromInfo;

    @SerializedName(key = "coin")
    private long     coin;

    public TipReceivedResponse()
    {
    }

    public UserInfo getFromInfo()
    {
        return fromInfo;
    }

    public long getCoin()
    {
        return coin;
    }

}
