/*
 * Type 227 packet with a list of invited ids as strings and an fbToken string. setInvitedIds
 * stores the caller's list reference as given, so later changes to that list show in this packet.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import java.util.List;

@MessageType(value = 227)
public class InviteRequest extends Packet {
    @SerializedName(key = "invitedIds")
    private List<String> invitedIds;
    @SerializedName(key="fbToken")
    private String fbToken;

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public void setInvitedIds(List<String> invitedIds) {
        this.invitedIds = invitedIds;
    }
}
