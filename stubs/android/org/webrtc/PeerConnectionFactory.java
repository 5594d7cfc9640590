/* Stand-in for org.webrtc (Android WebRTC, not served): makes sources, tracks, streams and peer connections. */
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
    public static class Options {
    }

    static String fieldTrials;
    static Context applicationContext;
    static boolean videoHwAcceleration;

    public static void initializeFieldTrials(String trials) {
        fieldTrials = trials;
    }

    public static void initializeAndroidGlobals(Context context, boolean hwAcceleration) {
        applicationContext = context;
        videoHwAcceleration = hwAcceleration;
    }

    public PeerConnectionFactory(Options options) {
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config, MediaConstraints constraints, PeerConnection.Observer observer) {
        return new PeerConnection(config, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(VideoCapturer capturer) {
        return new VideoSource(capturer);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }
}
