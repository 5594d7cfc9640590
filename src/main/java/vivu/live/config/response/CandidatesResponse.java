/*
 * A BaseResponse holding an array of ICE candidates for one peer connection client id, the batch
 * form of CandidateResponse; the array field starts null.
 */
package vivu.live.config.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import vivu.live.BaseResponse;
import vivu.live.config.IceCandidate2;

@MessageType(value = 3011)
public class CandidatesResponse extends BaseResponse {
    @SerializedName(key = "peerConnectionClientId")
    public long peerConnectionClientId;

    @SerializedName(key = "candidates")
    public IceCandidate2[] candidates;
}
