/*
 * A BaseResponse holding only a liveId string and relying on the implicit default constructor.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3018)
public class LiveIdResponse extends BaseResponse {
    @SerializedName(key = "liveId")
    public String liveId;
}
