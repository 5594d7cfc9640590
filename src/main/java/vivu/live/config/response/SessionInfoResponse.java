/*
 * A BaseResponse pairing a liveId with a sessionId string. SessionResponse has the same fields and
 * constructors and differs only in its MessageType value.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3017)
public class SessionInfoResponse extends BaseResponse {
    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "sessionId")
    public String sessionId;

    public SessionInfoResponse() {
    }

    /**
     * Takes liveId first and sessionId second, matching the order the fields are declared in.
     */
    public SessionInfoResponse(String liveId, String sessionId) {
        this.liveId = liveId;
        this.sessionId = sessionId;
    }
}
