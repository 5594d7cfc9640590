// Stand-in for android-youtube-player's YouTubePlayerView (the YouTube player library is not
// served here, and a video player is a renderer): a plain player that fetches and draws nothing.
// It keeps the player's states (5 cued, 1 playing, 2 paused) and its clock, and reports them to
// the listeners on the main thread as the library does.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private float second;
    private boolean playing;
    private final Runnable tick = new Runnable() {
        public void run() {
            second += 1;
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onCurrentSecond(second);
            main.postDelayed(this, 1000);
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        initListener.onInitSuccess(this);
        main.post(new Runnable() {
            public void run() {
                for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onReady();
            }
        });
    }

    public PlayerUIController getPlayerUIController() {
        return new PlayerUIController() {
            public void showCurrentTime(boolean show) {
            }

            public void showPlayPauseButton(boolean show) {
            }

            public void showFullscreenButton(boolean show) {
            }

            public void showMenuButton(boolean show) {
            }

            public void showYouTubeButton(boolean show) {
            }

            public void showBufferingProgress(boolean show) {
            }
        };
    }

    public void release() {
        main.removeCallbacks(tick);
        listeners.clear();
    }

    private void state(int state) {
        for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onStateChange(state);
    }

    @Override
    public void addListener(YouTubePlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void cueVideo(String videoId, float startSeconds) {
        main.removeCallbacks(tick);
        playing = false;
        second = startSeconds;
        state(5);
    }

    @Override
    public void play() {
        if (!playing) {
            playing = true;
            state(1);
            main.postDelayed(tick, 1000);
        }
    }

    @Override
    public void pause() {
        if (playing) {
            playing = false;
            main.removeCallbacks(tick);
            state(2);
        }
    }

    @Override
    public void seekTo(float time) {
        second = time;
    }

    @Override
    public void setVolume(int volume) {
    }
}
