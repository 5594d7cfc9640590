/*
 * Type 27 message holding a list of ActionLink entries under bannerInfos. The getter returns the
 * field itself, which is null if it was never set.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ActionLink;

import java.util.List;

@MessageType(value = 27)
public class BannerListResponse extends ApiMessage
{

    @SerializedName(key = "bannerInfos")
    private List<ActionLink> bannerInfos;

    public List<ActionLink> getBannerInfos()
    {
        return bannerInfos;
    }

}
