/*
 * Type 206 message carrying one DetailUserInfo. It is built like FriendInfoResponse and
 * UserDetailResponse but under its own type number, and its empty constructor changes nothing.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.DetailUserInfo;

@MessageType(value = 206)
public class ProfileViewResponse extends ApiMessage
{

    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo detailUserInfo;

    public ProfileViewResponse()
    {
    }

    public DetailUserInfo getDetailUserInfo()
    {
        return detailUserInfo;
    }

}
