/*
 * Type 204 message carrying one DetailUserInfo, read through getDetailUserInfo. Its empty public
 * constructor matches the implicit default one.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.DetailUserInfo;

@MessageType(value = 204)
public class FriendInfoResponse extends ApiMessage
{

    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo detailUserInfo;

    public FriendInfoResponse()
    {
    }

    public DetailUserInfo getDetailUserInfo()
    {
        return detailUserInfo;
    }

}
