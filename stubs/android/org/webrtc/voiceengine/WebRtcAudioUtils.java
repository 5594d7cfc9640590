/* Stand-in for org.webrtc (Android WebRTC, not served): which audio effects run in WebRTC instead of the device. */
package org.webrtc.voiceengine;

public class WebRtcAudioUtils {
    static boolean webRtcBasedAcousticEchoCanceler;
    static boolean webRtcBasedAutomaticGainControl;
    static boolean webRtcBasedNoiseSuppressor;

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        webRtcBasedAcousticEchoCanceler = enable;
    }

    public static synchronized void setWebRtcBasedAutomaticGainControl(boolean enable) {
        webRtcBasedAutomaticGainControl = enable;
    }

    public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
        webRtcBasedNoiseSuppressor = enable;
    }
}
