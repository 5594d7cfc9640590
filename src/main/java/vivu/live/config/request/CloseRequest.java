/*
 * A Packet naming only a liveId and a peerConnectionClientId, with no other payload.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 3023)
public class CloseRequest extends Packet {
    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;
}
