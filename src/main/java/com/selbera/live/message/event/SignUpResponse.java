/*
 * Type 14 message with the same four keys and getters as SignInResponse: dialCode, phone,
 * detailUserInfo and appConfig.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.message.object.DetailUserInfo;

@MessageType(value = 14)
public class SignUpResponse extends ApiMessage
{

    /**
     * Unlike LoginResponse, this class has no setters, so these values can only be read here.
     */
    @SerializedName(key = "dialCode")
    private int            dialCode;
    @SerializedName(key = "phone")
    private String         phone;
    /**
     * Both object fields are null until assigned, while dialCode falls back to 0.
     */
    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo detailUserInfo;
    @SerializedName(key = "appConfig")
    private AppConfig      appConfig;

    public int getDialCode()
    {
        return dialCode;
    }

    public String getPhone()
    {
        return phone;
    }

    public DetailUserInfo getDetailUserInfo()
    {
        return detailUserInfo;
    }

    public AppConfig getAppConfig()
    {
        return appConfig;
    }

}
