/*
 * Message type 40 holding one string under the "url" key, read-only and null until filled.
 */
package com.selbera.live.message.event2;

import com.selbera.live.message.ApiMessage;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(40)
public class UrlResponse extends ApiMessage {
    @MessageField(key = "url")
    private String url;

    public String getUrl() {
        return url;
    }
}
