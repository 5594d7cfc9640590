/*
 * A Packet naming a liveId and a peerConnectionClientId, with a plain int type field that stays
 * zero when left unset.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 3022)
public class ChangeTypeRequest extends Packet {
    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;

    @SerializedName(key = "type")
    public int type;
}
