/*
 * A BaseResponse carrying a liveId and a sessionId, which can be set at construction in that order
 * or left null through the no-argument constructor.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3007)
public class SessionResponse extends BaseResponse {
    @SerializedName(key = "liveId")
    public String liveId;

    @SerializedName(key = "sessionId")
    public String sessionId;

    public SessionResponse() {
    }

    public SessionResponse(String liveId, String sessionId) {
        this.liveId = liveId;
        this.sessionId = sessionId;
    }
}
