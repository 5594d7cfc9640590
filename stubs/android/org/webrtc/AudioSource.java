/* Stand-in for org.webrtc (Android WebRTC, not served): an audio source with its constraints (no device is opened). */
package org.webrtc;

public class AudioSource {
    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public void dispose() {
    }
}
