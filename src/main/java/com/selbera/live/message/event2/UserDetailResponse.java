/*
 * Type 23 message carrying a single DetailUserInfo under detailUserInfo. The getter returns it
 * unchanged, and it is null until assigned.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.DetailUserInfo;

@MessageType(value = 23)
public class UserDetailResponse extends ApiMessage
{

    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo detailUserInfo;

    public DetailUserInfo getDetailUserInfo()
    {
        return detailUserInfo;
    }

}
