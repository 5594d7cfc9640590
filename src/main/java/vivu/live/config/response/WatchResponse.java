/*
 * A BaseResponse that returns an SDP with a status and message for one peer connection of a live
 * stream, matching PublishResponse field for field.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3006)
public class WatchResponse extends BaseResponse {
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
