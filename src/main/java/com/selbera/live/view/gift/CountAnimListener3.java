/*
 * Ends the three-stage count animation by unlocking the slot and then letting it take its next
 * pending gift 200 ms later.
 */
package com.selbera.live.view.gift;

import android.view.animation.Animation;

class CountAnimListener3 implements Animation.AnimationListener {
   final GiftItemView owner;

   CountAnimListener3(GiftItemView owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // Unlocking comes before the delayed dequeue, because dequeueNext returns without doing
      // anything while the slot is locked.
      GiftItemView.setLocked(this.owner, false);
      this.owner.getView().postDelayed(new DelayedAdvanceTask(this), 200L);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
