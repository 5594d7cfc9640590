/*
 * Adds status and msg fields to incoming commands; GameOver, TableChange, TableEnter and
 * TableUpdate responses extend it.
 */
package com.game.live.app.net.response;

import app.annotation.SerializedName;
import app.message.base.Command;

public abstract class BaseResponse extends Command {
    @SerializedName(key = "status")
    public int status;

    @SerializedName(key = "msg")
    public String msg;
}
