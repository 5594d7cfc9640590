/*
 * Type 83 message holding a list of UserInfo records under userInfos, which getUserInfos returns
 * as stored.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UserInfo;

import java.util.List;

@MessageType(value = 83)
public class UserListResponse extends ApiMessage
{

    @SerializedName(key = "userInfos")
    private List<UserInfo> userInfos;

    public List<UserInfo> getUserInfos()
    {
        return userInfos;
    }

}
