/* Stand-in for org.webrtc (Android WebRTC, not served): an audio track (no sound is captured or played). */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
