// Stand-in for Fresco's com.facebook.fresco.animation.drawable.AnimationListener (Fresco cannot
// start on the JVM).
package com.facebook.fresco.animation.drawable;

public interface AnimationListener {
    void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber);
}
