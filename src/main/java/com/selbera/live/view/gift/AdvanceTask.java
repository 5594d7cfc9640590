/*
 * Runnable that asks its owning gift slot to show the next queued gift.
 */
package com.selbera.live.view.gift;

class AdvanceTask implements Runnable {
   final GiftItemView owner;

   AdvanceTask(GiftItemView owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.dequeueNext();
   }
}
