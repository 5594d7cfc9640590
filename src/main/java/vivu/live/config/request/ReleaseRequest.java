/*
 * A Packet with just a liveId and a peerConnectionClientId; the long id is zero and liveId is null
 * until the caller sets them.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 3015)
public class ReleaseRequest extends Packet {
    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;
}
