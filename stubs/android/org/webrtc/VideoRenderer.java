/* Stand-in for org.webrtc (Android WebRTC, not served): a frame sink attached to a video track. */
package org.webrtc;

public class VideoRenderer {
    /** One video frame: its size and the rotation it must be shown with. */
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
        }

        public int rotatedWidth() {
            return rotationDegree % 180 == 0 ? width : height;
        }

        public int rotatedHeight() {
            return rotationDegree % 180 == 0 ? height : width;
        }
    }

    /** Hands a rendered frame back; frames here hold no buffers to free. */
    public static void renderFrameDone(I420Frame frame) {
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
