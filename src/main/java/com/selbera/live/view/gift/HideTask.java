/*
 * Runs 3 s after the latest shown gift and slides the slot out, unless the slot is already idle.
 */
package com.selbera.live.view.gift;

class HideTask implements Runnable {
   final GiftItemView owner;

   HideTask(GiftItemView owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      if(!this.owner.isIdle()) {
         GiftItemView.callPushOut(this.owner);
      }

   }
}
