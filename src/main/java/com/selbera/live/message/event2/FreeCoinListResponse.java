/*
 * Type 239 message holding NoticeItem entries under the key freeCoinInfos. The getter returns the
 * stored list itself rather than a copy.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.NoticeItem;

import java.util.List;

@MessageType(value = 239)
public class FreeCoinListResponse extends ApiMessage
{

    @SerializedName(key = "freeCoinInfos")
    private List<NoticeItem> freeCoinInfos;

    public List<NoticeItem> getFreeCoinInfos()
    {
        return freeCoinInfos;
    }

}
