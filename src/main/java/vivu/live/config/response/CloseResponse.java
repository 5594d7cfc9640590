/*
 * A BaseResponse reporting an int status for the peer connection client id it names; nothing here
 * interprets the status codes.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3024)
public class CloseResponse extends BaseResponse {
    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;

    @SerializedName(key = "status")
    public int status;
}
