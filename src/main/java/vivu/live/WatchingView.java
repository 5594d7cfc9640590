package vivu.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import org.webrtc.VideoRenderer;

import vivu.live.listener.ResolutionListener;
import vivu.live.listener.WatchingViewListener;

/**
 * Plays the live published on a live id. Loading is reported to the video listener: started when
 * watching begins and whenever no frame came for the loading report time, stopped at the next
 * frame. The frame size (as shown, after the frame's own rotation) goes to the resolution listener
 * when it changes; the frame rotation turns the picture further.
 */
public class WatchingView extends BaseView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stalled = this::reportLoading;
    private WatchingViewListener videoListener;
    private ResolutionListener resolutionListener;
    private long timeLoadingReport;
    private volatile boolean loading;

    public WatchingView(Context context) {
        super(context);
    }

    public WatchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(WatchingViewListener listener) {
        videoListener = listener;
    }

    public void setFrameSizeChangeListener(ResolutionListener listener) {
        resolutionListener = listener;
    }

    public void setTimeLoadingReport(long ms) {
        timeLoadingReport = ms;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameRotation() {
        return frameRotation;
    }

    /** 0, 90, 180 or 270 degrees. */
    public void setFrameRotation(int rotation) {
        frameRotation = rotation;
        requestLayout();
    }

    public void view(String liveId) {
        if (open(liveId, callConfig(false))) {
            reportLoading();
        }
    }

    private void reportLoading() {
        loading = true;
        if (videoListener != null) {
            videoListener.onWatchingStarted(this);
        }
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        int width = frameWidth;
        int height = frameHeight;
        super.renderFrame(frame);
        if ((width != frameWidth || height != frameHeight) && resolutionListener != null) {
            resolutionListener.onResolution(frameWidth, frameHeight);
        }
        if (loading) {
            loading = false;
            if (videoListener != null) {
                videoListener.onWatchingStopped(this);
            }
        }
        handler.removeCallbacks(stalled);
        if (timeLoadingReport > 0) {
            handler.postDelayed(stalled, timeLoadingReport);
        }
    }

    @Override
    public void stop() {
        super.stop();
        handler.removeCallbacks(stalled);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(stalled);
    }

    /** The publisher stopped: the picture is gone until it comes back. */
    @Override
    public void onBroadCastStop(long peerConnectionClientId, String liveId, boolean isActive) {
        handler.removeCallbacks(stalled);
        reportLoading();
    }
}
