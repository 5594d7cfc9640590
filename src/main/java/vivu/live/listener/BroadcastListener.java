/*
 * Receives broadcast and viewing events, each tagged with the peer connection client id it
 * concerns. Some callbacks carry an SDP, others kms and kmsHost strings, and onError an int code
 * with error text.
 */
package vivu.live.listener;

public interface BroadcastListener {
    void onBroadCastConnected(long peerConnectionClientId, String sdp);

    void onBroadCastStop(long peerConnectionClientId, String liveId, boolean isActive);

    void onViewJoined(long peerConnectionClientId, String kms, String kmsHost);

    void onViewLeft(long peerConnectionClientId, String kms, String kmsHost);

    void onRetryOffer(long peerConnectionClientId, String sdp);

    void onViewConnected(long peerConnectionClientId, String sdp);

    void onError(long peerConnectionClientId, int code, String error);

    void onConnectionClosed(long peerConnectionClientId);
}
