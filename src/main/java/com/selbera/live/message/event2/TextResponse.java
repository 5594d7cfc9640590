/*
 * Type 245 message holding one text string, exposed only through getText.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 245)
public class TextResponse extends ApiMessage
{

    @SerializedName(key = "text")
    private String text;

    public String getText()
    {
        return text;
    }

}
