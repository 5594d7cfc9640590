package com.selbera.live.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio routing for a live room: communication mode on the loudspeaker while started; stop()
 * restores the mode and speaker state found at start().
 */
public class AudioSession {
    private final AudioManager audioManager;
    private int savedMode;
    private boolean savedSpeakerOn;

    private AudioSession(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioSession create(Context context) {
        return new AudioSession(context);
    }

    public void start() {
        savedMode = audioManager.getMode();
        savedSpeakerOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    public void stop() {
        audioManager.setMode(savedMode);
        audioManager.setSpeakerphoneOn(savedSpeakerOn);
    }
}
