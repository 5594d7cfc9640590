// Stand-in for Fresco's com.facebook.fresco.animation.drawable.BaseAnimationListener (Fresco
// cannot start on the JVM).
package com.facebook.fresco.animation.drawable;

public class BaseAnimationListener implements AnimationListener {
    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
    }
}
