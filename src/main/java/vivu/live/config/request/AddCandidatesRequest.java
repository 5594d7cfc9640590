/*
 * A Packet carrying an array of ICE candidates under one liveId and peerConnectionClientId; the
 * array starts null, and nothing here checks its length or contents.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import vivu.live.config.IceCandidate2;

@MessageType(value = 3010)
public class AddCandidatesRequest extends Packet {
    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;

    @SerializedName(key = "candidates")
    public IceCandidate2[] candidates;
}
