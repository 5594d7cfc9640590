/*
 * Message type 258 carrying a single integer under the key show, exposed read-only through
 * getShow.
 */
package com.selbera.live.message.badge;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 258)
public class BadgeVisibility extends ApiMessage {

    @MessageField(key = "show")
    private int show;

    public int getShow() {
        return show;
    }
}
