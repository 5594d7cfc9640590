/* Stand-in for org.webrtc (Android WebRTC, not served): the audio device manager's switches. */
package org.webrtc.voiceengine;

public class WebRtcAudioManager {
    static boolean blacklistDeviceForOpenSLESUsage;

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
