/*
 * Extends a plain translation so that each frame also reports to the barrage's listener how far
 * its right edge is from the screen's right edge.
 */
package com.selbera.live.view.barrage;

import android.graphics.Matrix;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class BarrageTranslateAnimation extends TranslateAnimation {
    final BarrageContainer barrage;

    BarrageTranslateAnimation(BarrageContainer barrage, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        this.barrage = barrage;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float matrix[] = new float[9];
        t.getMatrix().getValues(matrix);
        float dx = matrix[Matrix.MTRANS_X];
        float screenWidth = this.barrage.getScreenWidth();
        float totalWidth = this.barrage.getTotalWidth();
        if (this.barrage.getListener() != null) {
            // With screen 1080, width 360 and current x 500, this reports 1080 − 860 = 220 px of
            // free gap; at the start x equals the screen width and the value is minus the width.
            this.barrage.getListener().onBarrageMoved(this.barrage, screenWidth - (dx + totalWidth));
        }
    }

}
