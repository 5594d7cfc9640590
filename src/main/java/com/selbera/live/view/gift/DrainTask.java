/*
 * Runnable posted with a delay, through which the queue manager makes another attempt to place a
 * queued gift.
 */
package com.selbera.live.view.gift;

class DrainTask implements Runnable {
   final GiftQueueManager owner;

   DrainTask(GiftQueueManager owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      GiftQueueManager.runScheduledDrain(this.owner);
   }
}
