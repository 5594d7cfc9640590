/*
 * A Packet carrying a single ICE candidate, addressed by liveId and peerConnectionClientId;
 * AddCandidatesRequest sends several candidates with the same two addressing fields.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import vivu.live.config.IceCandidate2;

@MessageType(value = 3008)
public class AddCandidateRequest extends Packet {
    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;

    @SerializedName(key = "candidate")
    public IceCandidate2 candidate;
}
