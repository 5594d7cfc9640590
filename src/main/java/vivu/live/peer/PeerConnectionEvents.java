/*
 * Callbacks PeerConnectionClient sends, each carrying the client's id so one listener can serve
 * several connections; onError reaches the listener at most once per client, and
 * onPeerConnectionClosed is sent after teardown.
 */
package vivu.live.peer;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public interface PeerConnectionEvents {
    public void onError(long id,int errCode, String message);
    public void onIceGatheringChange(long id,PeerConnection.IceGatheringState newState);
    public void onLocalDescription(long id,SessionDescription description);
    public void onIceCandidate2(long id,IceCandidate candidate);
    public void onIceCandidatesRemoved(long id,IceCandidate[] candidates);
    public void onConnected(long id);
    public void onFirstConnected(long id);
    public void onDisconnected(long id);
    public void onPeerConnectionClosed(long id);
}
