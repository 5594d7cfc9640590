/*
 * Periodic runnable: dispatches one message, then reposts itself on the screen's handler every
 * second.
 */
package com.selbera.live.view.barrage;

class TickTask implements Runnable {
    final BarrageScreen screen;

    TickTask(BarrageScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.dispatchNext();
        screen.getHandler().postDelayed(this, 1000);
    }
}
