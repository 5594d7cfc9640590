/*
 * A BaseResponse carrying one ICE candidate and the peer connection client id it belongs to;
 * unlike AddCandidateRequest, it declares no liveId field.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;
import vivu.live.config.IceCandidate2;

@MessageType(value = 3009)
public class CandidateResponse extends BaseResponse {
    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;

    @SerializedName(key = "candidate")
    public IceCandidate2 candidate;
}
