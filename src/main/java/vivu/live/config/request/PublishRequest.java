/*
 * A Packet that sends an SDP for one peer connection of a live stream, along with an int action
 * and minimum and maximum video bitrates. WatchRequest has the same fields plus kms.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 3002)
public class PublishRequest extends Packet {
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
}
