/*
 * Type 65 message holding one int, numView. It is shaped like ViewCountResponse but bound to a
 * different type number.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 65)
public class ViewUpdateResponse extends ApiMessage
{

    @SerializedName(key = "numView")
    private int numView;

    public int getNumView()
    {
        return numView;
    }

}
