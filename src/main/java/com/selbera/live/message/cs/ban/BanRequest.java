/*
 * Packet subclass tagged with message type 10002 that holds five values, each bound by
 * @SerializedName to a key equal to its field name. It is filled through setters only, so any int
 * left unset stays 0 and reasonBan stays null.
 */
package com.selbera.live.message.cs.ban;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 10002)
public class BanRequest extends Packet {
    @SerializedName(key="action")
    private int action;
    @SerializedName(key="liveId")
    private int liveId;
    @SerializedName(key="userId")
    private int userId;
    /**
     * This is the only String field here, so it is the only value that can be null when the packet
     * is used.
     */
    @SerializedName(key="reasonBan")
    private String reasonBan;
    @SerializedName(key = "timeBan")
    private int timeBan;

    public void setReasonBan(String reasonBan) {
        this.reasonBan = reasonBan;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTimeBan(int timeBan) {
        this.timeBan = timeBan;
    }
}
