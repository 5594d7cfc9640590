/*
 * Finishes a slide-out by setting the slot view to GONE and notifying the slot's listener with
 * state 0, which leads the manager to schedule a drain.
 */
package com.selbera.live.view.gift;

import android.view.animation.Animation;

class PushOutListener implements Animation.AnimationListener {
   final GiftItemView owner;

   PushOutListener(GiftItemView owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.owner.getView().setVisibility(8);
      this.owner.notifyListener(0);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
