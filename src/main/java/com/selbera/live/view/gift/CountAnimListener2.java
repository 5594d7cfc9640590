/*
 * Listens to the second count-animation stage: it keeps the count text visible as it starts and
 * moves on to the third, final stage when it ends.
 */
package com.selbera.live.view.gift;

import android.view.animation.Animation;

class CountAnimListener2 implements Animation.AnimationListener {
   final GiftItemView owner;

   CountAnimListener2(GiftItemView owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      GiftItemView.callAnimateCountThree(this.owner);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      GiftItemView.getCountView(this.owner).setVisibility(0);
   }
}
