/*
 * Receives each numeric state change from PeerConnectionClient.changeState, with old and new
 * values.
 */
package vivu.live.peer;

interface StateChangeListener {
    void onStateChanged(long peerConnectionId, int oldState, int newState);
}
