/*
 * Type 16 message carrying one DetailUserInfo. It has the same shape as UserDetailResponse but is
 * bound to another type number.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.DetailUserInfo;

@MessageType(value = 16)
public class UserProfileResponse extends ApiMessage
{

    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo detailUserInfo;

    public DetailUserInfo getDetailUserInfo()
    {
        return detailUserInfo;
    }

}
