/*
 * Listens to the slot's slide-in animation: at the start it hides the count text and makes the
 * slot visible, and at the end it starts the count display.
 */
package com.selbera.live.view.gift;

import android.view.animation.Animation;

class PushInListener implements Animation.AnimationListener {
   final GiftItemView owner;

   PushInListener(GiftItemView owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      GiftItemView.callDisplayCount(this.owner);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      GiftItemView.getCountView(this.owner).setVisibility(8);
      this.owner.getView().setVisibility(0);
   }
}
