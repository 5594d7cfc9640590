// Stand-in for android-youtube-player's YouTubePlayerView (the YouTube player library is not
// served here): like the library, a WebView running YouTube's IFrame player API, bridged to the
// listeners on the main thread. The stand-in draws no controls of its own: the play/pause setting
// shows or hides the IFrame player's controls, the other UI settings have nothing to act on.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer {
    private static final String PAGE = "<html><body style='margin:0;background:#000'><div id='p'></div>"
            + "<script src='https://www.youtube.com/iframe_api'></script><script>var player;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('p',{width:'100%',height:'100%',"
            + "playerVars:{controls:B.controls(),rel:0,playsinline:1},events:{onReady:function(){B.onReady()},"
            + "onStateChange:function(e){B.onStateChange(e.data)},onError:function(e){B.onError(e.data)}}});"
            + "setInterval(function(){if(player.getCurrentTime)B.onCurrentSecond(player.getCurrentTime())},1000)}"
            + "</script></body></html>";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private WebView webView;
    private volatile boolean controls = true;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.addJavascriptInterface(new Bridge(), "B");
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.loadDataWithBaseURL("https://www.youtube.com", PAGE, "text/html", "utf-8", null);
        initListener.onInitSuccess(this);
    }

    public PlayerUIController getPlayerUIController() {
        return new PlayerUIController() {
            public void showCurrentTime(boolean show) {
            }

            public void showPlayPauseButton(boolean show) {
                controls = show;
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
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    private void run(String script) {
        if (webView != null) webView.evaluateJavascript(script, null);
    }

    @Override
    public void addListener(YouTubePlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void cueVideo(String videoId, float startSeconds) {
        run("player.cueVideoById('" + videoId.replace("'", "") + "'," + startSeconds + ")");
    }

    @Override
    public void play() {
        run("player.playVideo()");
    }

    @Override
    public void pause() {
        run("player.pauseVideo()");
    }

    @Override
    public void seekTo(float time) {
        run("player.seekTo(" + time + ",true)");
    }

    @Override
    public void setVolume(int volume) {
        run("player.setVolume(" + volume + ")");
    }

    /** Called by the page on the WebView's thread; forwards to the listeners on the main thread. */
    private class Bridge {
        @JavascriptInterface
        public int controls() {
            return controls ? 1 : 0;
        }

        @JavascriptInterface
        public void onReady() {
            main.post(new Runnable() {
                public void run() {
                    for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onReady();
                }
            });
        }

        @JavascriptInterface
        public void onStateChange(final int state) {
            main.post(new Runnable() {
                public void run() {
                    for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onStateChange(state);
                }
            });
        }

        @JavascriptInterface
        public void onError(final int error) {
            main.post(new Runnable() {
                public void run() {
                    for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onError(error);
                }
            });
        }

        @JavascriptInterface
        public void onCurrentSecond(final float second) {
            main.post(new Runnable() {
                public void run() {
                    for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onCurrentSecond(second);
                }
            });
        }
    }
}
