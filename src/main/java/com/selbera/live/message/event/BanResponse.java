/*
 * Type 6 message holding an int action code and a reason string. Both fields are private and have
 * getters only, so outside code can read them but not change them.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 6)
public class BanResponse extends ApiMessage
{

    @SerializedName(key = "action")
    private int    action;

    @SerializedName(key = "reason")
    private String reason;

    public int getAction()
    {
        return action;
    }

    public String getReason()
    {
        return reason;
    }

}
