/*
 * A BaseResponse pairing an int status with a liveId. StatusResponse has the same two fields and
 * the same constructors, so only the MessageType value tells the two apart.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3016)
public class ResultResponse extends BaseResponse {
    @SerializedName(key = "status")
    public int status;

    @SerializedName(key = "liveId")
    public String liveId;

    public ResultResponse() {
    }

    public ResultResponse(int status, String liveId) {
        this.status = status;
        this.liveId = liveId;
    }
}
