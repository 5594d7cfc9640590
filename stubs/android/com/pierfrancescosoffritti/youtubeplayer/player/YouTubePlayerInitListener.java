// Stand-in for android-youtube-player's YouTubePlayerInitListener (the YouTube player library is
// not served here).
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
