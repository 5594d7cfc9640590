/*
 * A BaseResponse holding a liveId, with a no-argument constructor and one that sets liveId
 * directly.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;

@MessageType(value = 3014)
public class LiveResponse extends BaseResponse {
    @SerializedName(key = "liveId")
    public String liveId;

    /**
     * Declared explicitly because adding the one-argument constructor removes Java's implicit
     * default constructor.
     */
    public LiveResponse() {
    }

    public LiveResponse(String liveId) {
        this.liveId = liveId;
    }
}
