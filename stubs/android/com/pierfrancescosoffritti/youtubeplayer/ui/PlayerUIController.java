// Stand-in for android-youtube-player's PlayerUIController (the YouTube player library is not
// served here).
package com.pierfrancescosoffritti.youtubeplayer.ui;

public interface PlayerUIController {
    void showCurrentTime(boolean show);

    void showPlayPauseButton(boolean show);

    void showFullscreenButton(boolean show);

    void showMenuButton(boolean show);

    void showYouTubeButton(boolean show);

    void showBufferingProgress(boolean show);
}
