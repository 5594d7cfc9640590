/*
 * Type 252 message carrying a list of ItemGroup entries under the key catInfos. The getter returns
 * the field's own list object, so callers share it with this message.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ItemGroup;

import java.util.List;

@MessageType(value = 252)
public class CatInfoResponse extends ApiMessage
{

    @SerializedName(key = "catInfos")
    private List<ItemGroup> catInfos;

    public List<ItemGroup> getCatInfos()
    {
        return catInfos;
    }

}
