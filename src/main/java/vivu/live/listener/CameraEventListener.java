/*
 * Combines the WebRTC camera event and camera switch callbacks into a single interface.
 */
package vivu.live.listener;

import org.webrtc.CameraVideoCapturer;

public interface CameraEventListener
    extends CameraVideoCapturer.CameraEventsHandler, CameraVideoCapturer.CameraSwitchHandler {
}
