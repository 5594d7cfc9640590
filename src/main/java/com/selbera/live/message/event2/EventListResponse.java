/*
 * Type 248 message holding EventInfo entries under eventInfos. getEventInfos returns that list
 * object directly, or null when it was never set.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.EventInfo;

import java.util.List;

@MessageType(value = 248)
public class EventListResponse extends ApiMessage
{

    @SerializedName(key = "eventInfos")
    private List<EventInfo> eventInfos;

    public List<EventInfo> getEventInfos()
    {
        return eventInfos;
    }

}
