package com.selbera.game.bacay.protocol;

import app.annotation.SerializedName;

/**
 * A Ba Cay reply with a result code (0 = done) and the server's message for the other codes.
 */
public class BaseTableEvent extends BaseEvent {
    @SerializedName(key = "status")
    public int code;
    @SerializedName(key = "msg")
    public String message;
}
