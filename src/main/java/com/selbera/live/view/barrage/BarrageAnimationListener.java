/*
 * Forwards a barrage animation's start and end to the listener registered on its BarrageContainer;
 * repeats are ignored.
 */
package com.selbera.live.view.barrage;

import android.view.animation.Animation;

class BarrageAnimationListener implements Animation.AnimationListener {
    final BarrageContainer container;

    BarrageAnimationListener(BarrageContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        container.getListener().onBarrageStarted(container);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The row reacts by dropping the container from its tracking map and removing its view.
        container.getListener().onBarrageFinished(container);
    }
}
