/*
 * Receives SDP offer and answer strings, each with the liveId it belongs to.
 */
package vivu.live.listener;

public interface SdpListener {
    void onSdpOffer(String liveId, String sdpOffer);

    void onSdpAnswer(String liveId, String sdpAnswer);
}
