/*
 * Type 208 message holding one AppConfig. The field is package-private, so classes in event2 can
 * set it directly without a setter.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.AppConfig;

@MessageType(value = 208)
public class AppConfigResponse extends ApiMessage
{

    @SerializedName(key = "appConfig")
    AppConfig appConfig;

    public AppConfig getAppConfig()
    {
        return appConfig;
    }

}
