/*
 * Type 236 packet with a postId string, an fbToken string and a liveId int, each filled by a
 * setter. Unset strings remain null and liveId remains 0.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 236)
public class SharePostRequest extends Packet {
    @SerializedName(key = "postId")
    private String postId;
    @SerializedName(key="fbToken")
    private String fbToken;
    @SerializedName(key="liveId")
    private int liveId;

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }
}
