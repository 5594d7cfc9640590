/* Stand-in for org.webrtc (Android WebRTC, not served): a camera capturer. It keeps the capture format and
 * the chosen camera and reports its events; it opens no device and delivers no frames. */
package org.webrtc;

import java.util.Arrays;

class Camera1Capturer implements CameraVideoCapturer {
    private final Camera1Enumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private boolean capturing;
    int width;
    int height;
    int framerate;

    Camera1Capturer(Camera1Enumerator enumerator, String cameraName, CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        capturing = true;
        if (eventsHandler != null) eventsHandler.onCameraOpening(cameraName);
    }

    @Override
    public synchronized void stopCapture() {
        if (capturing && eventsHandler != null) eventsHandler.onCameraClosed();
        capturing = false;
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public synchronized void switchCamera(CameraSwitchHandler handler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (handler != null) handler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        cameraName = names[(Arrays.asList(names).indexOf(cameraName) + 1) % names.length];
        if (capturing && eventsHandler != null) eventsHandler.onCameraOpening(cameraName);
        if (handler != null) handler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
    }
}
