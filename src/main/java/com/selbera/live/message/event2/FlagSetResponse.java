/*
 * Message type 230 whose execute sets a static flag shared by all instances, only after
 * super.execute() returns normally.
 */
package com.selbera.live.message.event2;

import com.selbera.live.message.ApiMessage;

import app.annotation.MessageType;

@MessageType(230)
public class FlagSetResponse extends ApiMessage {
    public static boolean initialized = false;
    @Override
    public void execute() {
        super.execute();
        initialized = true;
    }
}
