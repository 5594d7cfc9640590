/* Stand-in for org.webrtc (Android WebRTC, not served): how a renderer fits a frame into its view. */
package org.webrtc;

import android.graphics.Point;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /**
     * The display size for a frame of the given aspect ratio inside maxWidth x maxHeight: FIT shows
     * all of the frame, FILL fills the area (cropping), BALANCED shows at least 9/16 of it.
     */
    public static Point getDisplaySize(ScalingType scalingType, float aspectRatio, int maxWidth, int maxHeight) {
        float visible = scalingType == ScalingType.SCALE_ASPECT_FIT ? 1f : scalingType == ScalingType.SCALE_ASPECT_BALANCED ? 0.5625f : 0f;
        if (visible == 0f || aspectRatio == 0f) {
            return new Point(maxWidth, maxHeight);
        }
        return new Point(Math.min(maxWidth, Math.round(maxHeight / visible * aspectRatio)),
                Math.min(maxHeight, Math.round(maxWidth / visible / aspectRatio)));
    }
}
