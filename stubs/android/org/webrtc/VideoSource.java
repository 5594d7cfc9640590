/* Stand-in for org.webrtc (Android WebRTC, not served): a video source fed by a capturer. */
package org.webrtc;

public class VideoSource {
    final VideoCapturer capturer;

    VideoSource(VideoCapturer capturer) {
        this.capturer = capturer;
    }

    public void dispose() {
    }
}
