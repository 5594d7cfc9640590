/*
 * State listener that schedules a manager drain on every notification, whatever state value it
 * reports.
 */
package com.selbera.live.view.gift;

class QueueRetryListener implements StateListener {
   final GiftQueueManager owner;

   QueueRetryListener(GiftQueueManager owner) {
      this.owner = owner;
   }

   @Override
   public void onStateChanged(int state) {
      GiftQueueManager.requestDrain(this.owner);
   }
}
