/*
 * Packet of message type 6200 that carries a live id, an action code and a volume under the keys
 * liveId, action and volume; any setter left uncalled leaves its int at 0.
 */
package com.selbera.live.kara.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 6200)
public class KaraControlRequest extends Packet {

    private static final String TAG = KaraControlRequest.class.getSimpleName().toString();

    @SerializedName(key = "liveId")
    private int liveId;

    @SerializedName(key = "action")
    private int action;

    @SerializedName(key = "volume")
    private int volume;

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
