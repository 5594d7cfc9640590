// Stand-in for android-youtube-player's YouTubePlayerListener (the YouTube player library is not
// served here). States and errors are the IFrame API's numbers (0 ended, 5 cued, ...).
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerListener {
    void onReady();

    void onStateChange(int state);

    void onError(int error);

    void onCurrentSecond(float second);
}
