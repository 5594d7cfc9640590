/* Stand-in for org.webrtc (Android WebRTC, not served): the EGL context shared by encoders and renderers. */
package org.webrtc;

public class EglBase {
    public interface Context {
    }
}
