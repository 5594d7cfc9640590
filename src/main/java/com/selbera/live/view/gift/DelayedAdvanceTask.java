/*
 * Runnable posted after the last count stage; it reaches the slot through that listener and
 * dequeues the slot's next gift.
 */
package com.selbera.live.view.gift;

class DelayedAdvanceTask implements Runnable {
   final CountAnimListener3 owner;

   DelayedAdvanceTask(CountAnimListener3 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.owner.dequeueNext();
   }
}
