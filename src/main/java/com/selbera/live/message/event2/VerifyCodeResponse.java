/*
 * Type 231 message returning a phone and a code. Both are kept as strings, so they keep leading
 * zeros that an int field would drop.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 231)
public class VerifyCodeResponse extends ApiMessage
{

    @SerializedName(key = "phone")
    private String phone;

    @SerializedName(key = "code")
    private String code;

    public String getPhone()
    {
        return phone;
    }

    public String getCode()
    {
        return code;
    }

}
