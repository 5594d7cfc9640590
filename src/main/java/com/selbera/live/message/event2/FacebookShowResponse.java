/*
 * Type 29 message with one int under the key showFb.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 29)
public class FacebookShowResponse extends ApiMessage
{

    /**
     * This field starts at 1 rather than Java's default of 0.
     */
    @SerializedName(key = "showFb")
    private int showFacebook = 1;

}
