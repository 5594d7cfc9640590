/*
 * Type 250 message holding ItemCategory entries under catInfos. CatInfoResponse uses the same key,
 * but with ItemGroup as the element type.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ItemCategory;

import java.util.List;

@MessageType(value = 250)
public class CatListResponse extends ApiMessage
{

    @SerializedName(key = "catInfos")
    private List<ItemCategory> catInfos;

    public List<ItemCategory> getCatInfos()
    {
        return catInfos;
    }

}
