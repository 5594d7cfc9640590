/*
 * Packet of message type 6203 that carries a live id plus ytbId and name strings; strings never
 * set stay null, and KaraSongResponse reads ytbId and name back under the same keys.
 */
package com.selbera.live.kara.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 6203)
public class KaraSongRequest extends Packet {

    private static final String TAG = KaraSongRequest.class.getSimpleName().toString();

    @SerializedName(key = "liveId")
    private int liveId;

    @SerializedName(key = "ytbId")
    private String ytbId;

    @SerializedName(key = "name")
    private String name;

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setYtbId(String ytbId) {
        this.ytbId = ytbId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
