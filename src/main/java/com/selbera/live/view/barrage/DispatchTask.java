/*
 * One-shot runnable that asks the barrage screen to place one pending message.
 */
package com.selbera.live.view.barrage;

class DispatchTask implements Runnable {
    final BarrageScreen screen;

    DispatchTask(BarrageScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        this.screen.dispatchNext();
    }
}
