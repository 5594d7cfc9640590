/*
 * Type 8 message carrying dial code, phone, DetailUserInfo and AppConfig, the same keys
 * SignUpResponse uses. Each has a getter and no setter.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.message.object.DetailUserInfo;

@MessageType(value = 8)
public class SignInResponse extends ApiMessage
{
    /**
     * This is an int, so a missing or unset value reads as 0; phone is kept separately as a
     * String.
     */
    @SerializedName(key = "dialCode")
    private int              dialCode;

    @SerializedName(key = "phone")
    private String           phone;

    /**
     * Object fields stay null until set, so callers should check detailUserInfo and appConfig
     * before use.
     */
    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo   detailUserInfo;

    @SerializedName(key = "appConfig")
    private AppConfig        appConfig;

    public String getPhone()
    {
        return phone;
    }

    public int getDialCode()
    {
        return dialCode;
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
