/*
 * A Packet with the same fields as PublishRequest plus a kms string, sent with an SDP for one peer
 * connection. All int fields stay zero and all strings stay null until they are set.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 3005)
public class WatchRequest extends Packet {
    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;

    @SerializedName(key = "sdp")
    public String sdp;

    @SerializedName(key = "action")
    public int action;

    @SerializedName(key = "minVideoBitrate")
    public int minVideoBitrate;

    @SerializedName(key = "maxVideoBitrate")
    public int maxVideoBitrate;

    @SerializedName(key = "kms")
    public String kms;
}
