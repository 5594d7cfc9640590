/*
 * Base for one gift display slot: it holds the slot's view, a context, an integer state where 0
 * means idle, and an optional listener that is told of state changes. Subclasses play view
 * animations through startAnimation, which loads an animation resource, gives it a decelerate
 * interpolator and attaches their listener.
 */
package com.selbera.live.view.gift;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public abstract class GiftItemBase {
   private int state;
   private Context context;
   private View view;
   private StateListener listener = null;

   public GiftItemBase(Context context) {
      // A new slot starts idle, so the queue manager may place a gift on it straight away.
      this.state = 0;
      this.context = context;
   }

   /**
    * Does nothing when no listener is set; the state passed in is not stored, so callers use
    * setState to change it.
    */
   public void notifyListener(int state) {
      if(this.listener != null) {
         this.listener.onStateChanged(state);
      }

   }

   public void setView(View view) {
      this.view = view;
   }

   protected void startAnimation(View view, int animId, Animation.AnimationListener listener) {
      Animation anim = AnimationUtils.loadAnimation(this.getContext(), animId);
      anim.setInterpolator(this.getContext(), android.R.anim.decelerate_interpolator);
      anim.setAnimationListener(listener);
      view.startAnimation(anim);
   }

   public void setListener(StateListener listener) {
      this.listener = listener;
   }

   public boolean isIdle() {
      return this.state == 0;
   }

   public Context getContext() {
      return this.context;
   }

   public void setState(int state) {
      this.state = state;
   }

   public View getView() {
      return this.view;
   }
}
