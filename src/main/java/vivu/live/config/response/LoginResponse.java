/*
 * A BaseResponse to login that carries an int status, the appId, a message string and an
 * RtcConfig. The two-argument constructor sets only status and appId, so config and message stay
 * null unless they are assigned later.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;
import vivu.live.config.RtcConfig;

@MessageType(value = 3001)
public class LoginResponse extends BaseResponse {
    @SerializedName(key = "status")
    public int status;

    @SerializedName(key = "appId")
    public String appId;

    @SerializedName(key = "config")
    public RtcConfig config;

    @SerializedName(key = "message")
    public String message;

    public LoginResponse() {
    }

    public LoginResponse(int status, String appId) {
        this.status = status;
        this.appId = appId;
    }
}
