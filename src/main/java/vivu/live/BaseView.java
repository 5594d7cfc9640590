package vivu.live;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

import vivu.live.config.IceServer;
import vivu.live.config.RtcConfig;
import vivu.live.filter.BeautyFilter;
import vivu.live.listener.BroadcastListener;
import vivu.live.listener.StatusListener;
import vivu.live.peer.CallConfig;
import vivu.live.peer.PeerConnectionClient;

/**
 * The video surface shared by BroadcastView and WatchingView. It holds one PeerManager connection
 * at a time, renders that connection's video track and hears its events. Work on the connection
 * runs on PeerManager's executor, after the factory is made. The last view built is baseView,
 * whose context the GL filters read their assets through.
 */
public class BaseView extends SurfaceView implements VideoRenderer.Callbacks, BroadcastListener {
    public static BaseView baseView;

    protected final PeerManager manager = PeerManager.getInstance();
    protected volatile long connectionId;
    protected String liveId;
    protected StatusListener errorListener;
    protected BeautyFilter filterEffect;
    protected volatile int frameWidth;
    protected volatile int frameHeight;
    protected volatile int frameRotation;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseView = this;
    }

    /** The call settings from the server's RtcConfig. */
    protected CallConfig callConfig(boolean videoCallEnabled) {
        RtcConfig settings = LiveClient.getSettings();
        CallConfig config = new CallConfig();
        config.videoCallEnabled = videoCallEnabled;
        for (IceServer server : settings.iceServers) {
            config.iceServers.add(new PeerConnection.IceServer(server.uri, server.username, server.password));
        }
        config.captureWidth = settings.videoWidth;
        config.captureHeight = settings.videoHeight;
        config.captureFps = settings.videoFps;
        config.maxVideoBitrate = settings.videoMaxBitrate;
        config.videoCodec = settings.videoCodec;
        config.audioCodec = settings.audioCodec;
        config.opusBitrate = settings.audioStartBitrate;
        config.audioProcessingDisabled = settings.noAudioProcessing;
        config.levelControlEnabled = settings.enableLevelControl;
        return config;
    }

    /** Replaces the current connection by one for liveId and starts its offer; false before sign-in. */
    protected boolean open(final String liveId, final CallConfig config) {
        if (!LiveClient.isAuthenticated()) {
            onError(0, 1, Messages.NOT_AUTHENTICATED);
            return false;
        }
        stop();
        this.liveId = liveId;
        manager.executor.execute(() -> {
            long id = manager.createConnection(liveId, config);
            connectionId = id;
            manager.addListener(id, this);
            manager.setRenderer(id, this);
            manager.releaseConnection(id);
        });
        return true;
    }

    /** Runs task with the current connection on the executor, if there is one. */
    protected void withConnection(final ConnectionTask task) {
        manager.executor.execute(() -> {
            PeerConnectionClient client = manager.getConnection(connectionId);
            if (client != null) {
                task.run(client);
            }
        });
    }

    protected interface ConnectionTask {
        void run(PeerConnectionClient client);
    }

    /** Ends the connection: a publisher stops its live, a viewer leaves it. */
    public void stop() {
        manager.executor.execute(() -> {
            if (connectionId != 0) {
                manager.hangUp(connectionId);
                connectionId = 0;
            }
        });
    }

    public void release() {
        stop();
        if (baseView == this) {
            baseView = null;
        }
    }

    public void onResume() {
        withConnection(client -> client.setVideoEnabled(true));
    }

    public void onPause() {
        withConnection(client -> client.setVideoEnabled(false));
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
        requestLayout();
    }

    /** The beauty filter for this view's video; null shows it unfiltered. Kept only: this view draws no pixels yet. */
    public void setFilterEffect(BeautyFilter filter) {
        filterEffect = filter;
    }

    public void setErrorListener(StatusListener listener) {
        errorListener = listener;
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        if (frame.rotatedWidth() != frameWidth || frame.rotatedHeight() != frameHeight) {
            frameWidth = frame.rotatedWidth();
            frameHeight = frame.rotatedHeight();
            post(this::requestLayout);
        }
        VideoRenderer.renderFrameDone(frame);
    }

    /** Fits the video (turned by frameRotation) into the given space by the scaling type. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        float aspect = frameWidth == 0 || frameHeight == 0 ? 0f
                : frameRotation % 180 == 0 ? (float) frameWidth / frameHeight : (float) frameHeight / frameWidth;
        Point size = RendererCommon.getDisplaySize(scalingType, aspect, width, height);
        setMeasuredDimension(MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? width : size.x,
                MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? height : size.y);
    }

    @Override
    public void onError(long peerConnectionClientId, int code, String error) {
        if (errorListener != null) {
            errorListener.onStatus(code, error);
        }
    }

    @Override
    public void onConnectionClosed(long peerConnectionClientId) {
        if (connectionId == peerConnectionClientId) {
            connectionId = 0;
        }
    }

    @Override
    public void onBroadCastConnected(long peerConnectionClientId, String liveId) {
    }

    @Override
    public void onBroadCastStop(long peerConnectionClientId, String liveId, boolean isActive) {
    }

    @Override
    public void onViewJoined(long peerConnectionClientId, String liveId, String sessionId) {
    }

    @Override
    public void onViewLeft(long peerConnectionClientId, String liveId, String sessionId) {
    }

    @Override
    public void onRetryOffer(long peerConnectionClientId, String liveId) {
    }

    @Override
    public void onViewConnected(long peerConnectionClientId, String liveId) {
    }
}
