/*
 * Holds one ICE candidate as three public fields, each tagged with a SerializedName key equal to
 * its field name.
 */
package vivu.live.config;

import app.annotation.SerializedName;

public class IceCandidate2 {
    @SerializedName(key = "sdpMid")
    public String sdpMid;
    @SerializedName(key = "sdp")
    public String sdp;
    @SerializedName(key = "sdpMLineIndex")
    public int sdpMLineIndex;

    public IceCandidate2() {
    }

    /**
     * Arguments come as mid, line index, then sdp, which differs from the order the fields are
     * declared in.
     */
    public IceCandidate2(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdp = sdp;
        this.sdpMLineIndex = sdpMLineIndex;
    }
}
