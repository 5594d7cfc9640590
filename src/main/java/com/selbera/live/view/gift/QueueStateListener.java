/*
 * On state 0 it sets enabled to false on every slot when no priority gift is waiting, then
 * schedules a drain; it ignores all other states.
 */
package com.selbera.live.view.gift;

class QueueStateListener implements StateListener {
   final GiftQueueManager owner;

   QueueStateListener(GiftQueueManager owner) {
      this.owner = owner;
   }

   @Override
   public void onStateChanged(int state) {
      if(state == 0) {
         if(GiftQueueManager.getPriorityQueue(this.owner).size() <= 0) {
            GiftQueueManager.setEnabled(this.owner, false);
         }
         GiftQueueManager.requestDrain(this.owner);
      }

   }
}
