/*
 * Type 74 message holding a list of DetailUserInfo, the list form of UserDetailResponse. The
 * getter returns the stored list, or null if it was never set.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.DetailUserInfo;

import java.util.List;

@MessageType(value = 74)
public class UserDetailListResponse extends ApiMessage
{

    @SerializedName(key = "detailUserInfos")
    private List<DetailUserInfo> detailUserInfos;

    public List<DetailUserInfo> getDetailUserInfos()
    {
        return detailUserInfos;
    }

}
