// Stand-in for android-youtube-player's AbstractYouTubePlayerListener (the YouTube player library
// is not served here).
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onCurrentSecond(float second) {
    }
}
