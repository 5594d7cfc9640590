/*
 * A BaseResponse holding an int status and a liveId; the two-argument constructor takes status
 * first, and the no-argument one leaves status zero and liveId null.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3013)
public class StatusResponse extends BaseResponse {
    @SerializedName(key = "status")
    public int status;

    @SerializedName(key = "liveId")
    public String liveId;

    public StatusResponse() {
    }

    public StatusResponse(int status, String liveId) {
        this.status = status;
        this.liveId = liveId;
    }
}
