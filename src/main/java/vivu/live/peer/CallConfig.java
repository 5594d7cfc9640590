/*
 * Settings for one call, read by PeerConnectionClient.createPeerConnection and by its later SDP
 * handling. Fields are public and mutable, and only iceServers starts non-null, as an empty list.
 * A capture width, height or fps of 0 falls back to defaults, and an opusBitrate of 0 or less
 * leaves the SDP bitrate untouched.
 */
package vivu.live.peer;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;

public class CallConfig {
    public String serverUrl;
    public boolean videoCallEnabled;
    public VideoCapturer videoCapturer;
    public VideoRenderer.Callbacks localRenderer;
    public List<PeerConnection.IceServer> iceServers;
    public int startVideoBitrate;
    public int maxVideoBitrate;
    public String videoCodec;
    public boolean audioProcessingDisabled;
    public String audioCodec;
    public int opusBitrate;
    public boolean levelControlEnabled;
    public int captureWidth;
    public int captureHeight;
    public int captureFps;

    public EglBase.Context eglContext;

    public CallConfig() {
        iceServers = new ArrayList<>();
    }
}
