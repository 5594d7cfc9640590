/*
 * Type 256 message holding UsingItem records under the key itemUsingInfos. The getter hands back
 * the field itself, so changes made through it affect this message.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UsingItem;

import java.util.List;

@MessageType(value = 256)
public class ItemUsageResponse extends ApiMessage
{
    @SerializedName(key = "itemUsingInfos")
    private List<UsingItem> itemUsingInfos;

    public List<UsingItem> getItemUsingInfos()
    {
        return itemUsingInfos;
    }
}
