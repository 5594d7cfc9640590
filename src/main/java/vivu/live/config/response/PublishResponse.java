/*
 * A BaseResponse that returns an SDP, a status and a message, tagged with liveId and
 * peerConnectionClientId; WatchResponse declares exactly the same five fields.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3003)
public class PublishResponse extends BaseResponse {
    @SerializedName(key = "sdp")
    public String sdp;

    @SerializedName(key = "message")
    public String message;

    @SerializedName(key = "status")
    public int status;

    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;
}
