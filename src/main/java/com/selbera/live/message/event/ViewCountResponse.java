/*
 * Type 62 message holding one int, numView, read via getNumView. It has the same shape as
 * ViewUpdateResponse under another type number.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 62)
public class ViewCountResponse extends ApiMessage
{

    @SerializedName(key = "numView")
    private int numView;

    public int getNumView()
    {
        return numView;
    }

}
