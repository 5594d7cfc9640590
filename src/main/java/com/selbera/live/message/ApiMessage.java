/*
 * Base for responses that carry an int status and a String msg; every kara response extends it, so
 * each inherits getStatus and getMsg.
 */
package com.selbera.live.message;

import app.annotation.SerializedName;
import app.message.base.Command;
import org.greenrobot.eventbus.EventBus;

public class ApiMessage extends Command {

    @SerializedName(key = "status")
    private int status;

    @SerializedName(key = "msg")
    private String msg;

    // Hands this message to the default event bus.
    @Override
    public void execute() {
        // EventBus matches subscribers on the posted object's runtime class, such as
        // KaraTimeResponse.
        EventBus.getDefault().post(this);
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
