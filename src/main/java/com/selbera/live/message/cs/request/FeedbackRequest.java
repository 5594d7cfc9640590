/*
 * Type 201 packet with title and content strings set separately. Either one left unset stays null,
 * and no length or emptiness check happens here.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 201)
public class FeedbackRequest extends Packet {
    @SerializedName(key="title")
    private String title;
    @SerializedName(key="content")
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
