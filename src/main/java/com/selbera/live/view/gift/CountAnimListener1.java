/*
 * Listens to the first stage of the count animation: it makes the count text visible as the stage
 * starts and starts the second stage when it ends.
 */
package com.selbera.live.view.gift;

import android.view.animation.Animation;

class CountAnimListener1 implements Animation.AnimationListener {
   final GiftItemView owner;

   CountAnimListener1(GiftItemView owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      GiftItemView.callAnimateCountTwo(this.owner);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      GiftItemView.getCountView(this.owner).setVisibility(0);
   }
}
