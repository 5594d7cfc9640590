/*
 * Type 222 message whose text is bound to the key msg.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 222)
public class ErrorMessageResponse extends ApiMessage
{

    @SerializedName(key = "msg")
    private String msg2;

    /**
     * Overrides the base getMsg to return msg2, the field tagged with key msg, so callers get this
     * class's own field.
     */
    @Override
    public String getMsg()
    {
        return msg2;
    }

}
