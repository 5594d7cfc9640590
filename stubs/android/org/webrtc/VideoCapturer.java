/* Stand-in for org.webrtc (Android WebRTC, not served): a source of camera or screen frames. */
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
