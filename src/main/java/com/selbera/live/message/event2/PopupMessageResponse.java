/*
 * Type 234 message carrying a title, text, link and an int action.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 234)
public class PopupMessageResponse extends ApiMessage
{
    /**
     * These fields are public and also have getters, so callers can read or overwrite them either
     * way; the getters add no checks.
     */
    @SerializedName(key = "title")
    public String title;

    @SerializedName(key = "text")
    public String text;

    @SerializedName(key = "link")
    public String link;

    @SerializedName(key = "action")
    public int    action;

    public String getTitle()
    {
        return title;
    }

    public String getText()
    {
        return text;
    }

    public String getLink()
    {
        return link;
    }

    public int getAction()
    {
        return action;
    }
}
