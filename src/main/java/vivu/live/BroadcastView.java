package vivu.live;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;

import vivu.live.listener.CameraEventListener;
import vivu.live.listener.StringCallback;
import vivu.live.peer.CallConfig;

/**
 * Shows the camera and publishes it on a live id. The camera (front one first) is opened for the
 * preview and handed to the connection on broadcast; the connection disposes it when it closes.
 */
public class BroadcastView extends BaseView {
    private StringCallback broadcastListener;
    private CameraEventListener cameraListener;
    private CameraVideoCapturer capturer;
    private boolean previewing;
    private boolean retrying;

    public BroadcastView(Context context) {
        super(context);
    }

    public BroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBroadCastListener(StringCallback listener) {
        broadcastListener = listener;
    }

    public void setCameraListener(CameraEventListener listener) {
        cameraListener = listener;
    }

    private CameraVideoCapturer openCamera() {
        Camera1Enumerator enumerator = new Camera1Enumerator(LiveClient.getSettings().captureToTexture);
        String[] names = enumerator.getDeviceNames();
        for (String name : names) {
            if (enumerator.isFrontFacing(name)) {
                return enumerator.createCapturer(name, cameraListener);
            }
        }
        return names.length == 0 ? null : enumerator.createCapturer(names[0], cameraListener);
    }

    public void previewCamera() {
        if (capturer == null) {
            capturer = openCamera();
        }
        if (capturer == null) {
            onError(0, 1, Messages.NO_CAMERA);
        } else if (!previewing) {
            CallConfig config = callConfig(true);
            capturer.startCapture(config.captureWidth, config.captureHeight, config.captureFps);
            previewing = true;
        }
    }

    /** Publishes the camera on liveId; the listener hears onSuccess(liveId) once it is connected. */
    public void broadcast(String liveId) {
        if (capturer == null) {
            capturer = openCamera();
        }
        if (capturer == null) {
            onError(0, 1, Messages.NO_CAMERA);
            return;
        }
        CallConfig config = callConfig(true);
        config.videoCapturer = capturer;
        if (open(liveId, config)) {
            // The connection starts the capture again and owns the camera from now on.
            stopPreview();
            capturer = null;
        }
    }

    public void switchCamera() {
        if (capturer != null) {
            capturer.switchCamera(cameraListener);
        } else {
            manager.executor.execute(() -> manager.setCallback(connectionId, cameraListener));
        }
    }

    @Override
    public void onResume() {
        if (capturer != null && !previewing) {
            previewCamera();
        }
        withConnection(client -> client.resumeVideo());
    }

    @Override
    public void onPause() {
        stopPreview();
        withConnection(client -> client.pauseVideo());
    }

    private void stopPreview() {
        if (previewing) {
            try {
                capturer.stopCapture();
            } catch (InterruptedException ignored) {
            }
            previewing = false;
        }
    }

    @Override
    public void release() {
        super.release();
        if (capturer != null) {
            capturer.dispose();
            capturer = null;
            previewing = false;
        }
    }

    @Override
    public void onBroadCastConnected(long peerConnectionClientId, String liveId) {
        if (broadcastListener != null) {
            broadcastListener.onSuccess(liveId);
        }
    }

    @Override
    public void onError(long peerConnectionClientId, int code, String error) {
        super.onError(peerConnectionClientId, code, error);
        if (broadcastListener != null) {
            broadcastListener.onFailure(error);
        }
    }

    /** The server asks for a new offer: PeerManager closes the connection, then it is published again. */
    @Override
    public void onRetryOffer(long peerConnectionClientId, String liveId) {
        retrying = true;
    }

    @Override
    public void onConnectionClosed(long peerConnectionClientId) {
        super.onConnectionClosed(peerConnectionClientId);
        if (retrying) {
            retrying = false;
            broadcast(liveId);
        }
    }
}
