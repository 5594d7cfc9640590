/*
 * Login reply of type 2 that, unlike the ApiMessage classes around it, extends Command and does
 * work in execute. execute clears the syncing flag and marks the login as answered on UserSession.
 * It asks MessageSendThread to flush pending sends only when status is 0. Finally it posts this
 * object on the default EventBus so subscribers can read phone, status, msg, user info and config.
 * The setters let code fill an instance by hand.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Command;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.MessageSendThread;
import org.greenrobot.eventbus.EventBus;

@MessageType(value = 2)
public class LoginResponse extends Command
{
    @SerializedName(key = "dialCode")
    private int              dialCode;

    @SerializedName(key = "phone")
    private String           phone;

    @SerializedName(key = "status")
    private int              status;

    @SerializedName(key = "msg")
    private String           msg;

    @SerializedName(key = "detailUserInfo")
    private DetailUserInfo   detailUserInfo;

    @SerializedName(key = "appConfig")
    private AppConfig        appConfig;

    @Override
    public void execute()
    {
        // The session flags change first, before the flush and the post, so anything those
        // trigger sees the new state.
        UserSession.syncing = false;
        UserSession.setLoginAnswered(true);
        // Status 0 is the only value that triggers the flush. With any other status, syncing is
        // still cleared, the login is still marked answered and the event is still posted, so
        // subscribers must check getStatus themselves.
        if (status == 0)
        {
            MessageSendThread.getInstance().flushPending();
        }
        // The post comes after flushPending has returned, so subscribers run only once the flush
        // call is done.
        EventBus.getDefault().post(this);
    }

    public void setDialCode(int dialCode)
    {
        this.dialCode = dialCode;
    }

    public void setAppConfig(AppConfig appConfig)
    {
        this.appConfig = appConfig;
    }

    public void setDetailUserInfo(DetailUserInfo detailUserInfo)
    {
        this.detailUserInfo = detailUserInfo;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getPhone()
    {
        return phone;
    }

    public int getStatus()
    {
        return status;
    }

    public String getMsg()
    {
        return msg;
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
