/*
 * Type 25 message holding a plain list of tag strings; getTags returns the stored list, or null.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

import java.util.List;

@MessageType(value = 25)
public class TagListResponse extends ApiMessage
{

    @SerializedName(key = "tags")
    private List<String> tags;

    public List<String> getTags()
    {
        return tags;
    }

}
