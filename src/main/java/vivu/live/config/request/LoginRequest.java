/*
 * A Packet with the SDK version as an int, plus the app id and token strings. LoginResponse
 * carries an appId field of its own together with an RtcConfig.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 3000)
public class LoginRequest extends Packet {
    /**
     * SDK version
     */
    @SerializedName(key = "sdkVersion")
    public int sdkVersion;

    /**
     * App id
     */
    @SerializedName(key = "appId")
    public String appId;

    /**
     * Token
     */
    @SerializedName(key = "token")
    public String token;
}
