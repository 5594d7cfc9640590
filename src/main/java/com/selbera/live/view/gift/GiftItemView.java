/*
 * Drives one on-screen gift slot, which shows its own list of pending gifts one at a time. For an
 * idle slot, showGift fills in the sender's avatar, name, VIP badge and the gift image, then
 * slides the view in; the end of the slide-in starts a three-stage "X<count>" animation. The slot
 * stays locked while the count plays, and the last stage unlocks it and dequeues again after 200
 * ms. A hide task runs 3 s after the latest shown gift, slides the slot out and marks it idle. The
 * static helpers let this package's listener and task classes reach private members.
 */
package com.selbera.live.view.gift;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbera.live.message.event.gift.GiftBroadcastResponse;
import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.view.vip.VipView;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class GiftItemView extends GiftItemBase {
   private ImageView senderAvatar;
   private TextView senderName;
   private VipView vipBadge;
   private TextView countView;
   private ImageView giftImage;
   private View continueBackground;
   /**
    * Gifts waiting for this slot; enqueue and dequeueNext synchronize on this list itself.
    */
   private List<GiftBroadcastResponse> pendingGifts = new ArrayList();
   private AvatarFrame avatarFrame;
   /**
    * True from displayCount until the third count stage ends; while it is set, dequeueNext leaves
    * pending gifts queued.
    */
   private boolean locked = false;
   /**
    * While true, dequeueNext does nothing; setEnabled(false) clears it and dequeues at once.
    */
   private boolean enabled = false;
   private GiftBroadcastResponse currentGift = null;
   /**
    * Each of these tasks is a single shared instance, so removeCallbacks can cancel an earlier
    * post before the next one is made.
    */
   private Runnable advanceRunnable = new AdvanceTask(this);
   Runnable hideRunnable = new HideTask(this);

   public GiftItemView(Context context) {
      super(context);
   }

   static void callDisplayCount(GiftItemView item) {
      item.displayCount();
   }

   static boolean setLocked(GiftItemView item, boolean locked) {
      item.locked = locked;
      return locked;
   }

   static void callAnimateCountThree(GiftItemView item) {
      item.animateCountThree();
   }

   static void callAnimateCountTwo(GiftItemView item) {
      item.animateCountTwo();
   }

   static TextView getCountView(GiftItemView item) {
      return item.countView;
   }

   static void callPushOut(GiftItemView item) {
      item.pushOutGift();
   }

   private void displayCount() {
      // Locking before the animation starts means an advance posted during the animation leaves
      // the next gift waiting.
      this.locked = true;
      int count = this.currentGift == null?0:this.currentGift.getNumGift();
      SpannableString ss = new SpannableString("X" + count);
      // Shrinks only the leading X to 80 percent; 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. A count
      // of 5 shows as "X5" with a smaller X, and with no current gift the text reads X0.
      ss.setSpan(new RelativeSizeSpan(0.8F), 0, 1, 17);
      this.countView.setText(ss);
      this.animateCountOne();
   }

   private void animateCountOne() {
      this.startAnimation(this.countView, R.anim.gift_item_count_1, new CountAnimListener1(this));
   }

   private void animateCountTwo() {
      this.startAnimation(this.countView, R.anim.gift_item_count_2, new CountAnimListener2(this));
   }

   private void animateCountThree() {
      this.startAnimation(this.countView, R.anim.gift_item_count_3, new CountAnimListener3(this));
   }

   private void pushInGift() {
      // PushInListener hides the count text when the slide-in starts and calls displayCount when
      // it ends.
      this.startAnimation(this.getView(), R.anim.gift_item_push_in, new PushInListener(this));
      this.getView().setVisibility(0);
   }

   private void pushOutGift() {
      // Marking the slot idle and clearing the gift before the slide-out means matchesCurrent no
      // longer groups into it and the manager may already pick it again; PushOutListener hides the
      // view when the animation ends.
      this.setState(0);
      this.currentGift = null;
      this.startAnimation(this.getView(), R.anim.gift_item_push_out, new PushOutListener(this));
   }

   @Override
   public void setView(View view) {
      super.setView(view);
      this.avatarFrame = (AvatarFrame)view.findViewById(R.id.avatar_frame);
      this.senderName = (TextView)view.findViewById(R.id.tv_sender_name);
      this.vipBadge = (VipView)view.findViewById(R.id.vipView);
      this.senderAvatar = (ImageView)view.findViewById(R.id.gift_sender_avatar);
      this.giftImage = (ImageView)view.findViewById(R.id.iv_gift_img);
      this.countView = (TextView)view.findViewById(R.id.tv_gift_count);
      this.continueBackground = view.findViewById(R.id.continue_gift_background);
   }

   public void showGift(GiftBroadcastResponse gift) {
      gift.getGiftInfo();
      this.currentGift = gift;
      // A slot that is already showing a gift keeps its sender details and only replays the count.
      // An idle slot becomes busy (state 1), loads the sender and gift details and slides in.
      if(!this.isIdle()) {
         // Removing the pending hide first keeps exactly one hide queued, so the slot stays up
         // until 3 s after its latest gift.
         this.getView().removeCallbacks(this.hideRunnable);
         this.getView().postDelayed(this.hideRunnable, 3000L);
         this.displayCount();
      } else {
         this.setState(1);
         this.getView().removeCallbacks(this.hideRunnable);
         this.getView().postDelayed(this.hideRunnable, 3000L);
         ImageLoaderUtils.loadAvatar(this.getContext(), gift.getUserInfo().getAvatarUrl(), this.senderAvatar);
         this.avatarFrame.setUrl(gift.getUserInfo().getAvatarFrameUrl());
         this.senderName.setText(gift.getUserInfo().getNickname());
         this.vipBadge.show(gift.getUserInfo().getVipLevel());
         ImageLoaderUtils.loadGiftImage(this.getContext(), gift.getGiftInfo().getGiftId(), this.giftImage);
         this.pushInGift();
      }

   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      if(!enabled) {
         this.dequeueNext();
      }

   }

   /**
    * Counts are turned into running totals against the last queued gift, or against the current
    * gift when nothing is queued. Example: a total of 3, then a new gift of 4, gives extra 3, so
    * entries with counts 4, 5 and 6 are queued, followed by the gift itself set to 7. A gift of 1,
    * or of 21 or more, queues only the total, and with no previous gift the count is kept as sent.
    */
   public void enqueue(GiftBroadcastResponse gift) {
      synchronized (this.pendingGifts) {
         GiftBroadcastResponse lastGift;
         if (this.pendingGifts.size() > 0) {
            lastGift = this.pendingGifts.get(this.pendingGifts.size()
                    - 1);
         } else {
            lastGift = this.currentGift;
         }

         if (lastGift != null) {
            int extra = gift.getNumGift() - 1;
            // The incoming object is changed in place, so it now carries the running total rather
            // than the count that was sent.
            gift.setNumGift(lastGift.getNumGift() + gift.getNumGift());
            // Queue one entry per intermediate count so the counter steps up.
            if (extra > 0 && extra < 20) {
               for (int k = 1; k <= extra; ++k) {
                  GiftBroadcastResponse extraGift = new GiftBroadcastResponse();
                  extraGift.setUserInfo(gift.getUserInfo());
                  extraGift.setGiftInfo(gift.getGiftInfo());
                  extraGift.setNumGift(lastGift.getNumGift() + k);
                  this.pendingGifts.add(extraGift);
               }
            }
         }

         this.pendingGifts.add(gift);
         // Posting instead of dequeuing here lets the call return at once; the shared runnable
         // collapses repeated enqueues into a single advance.
         this.scheduleAdvance();
      }

   }

   /**
    * An idle slot never matches, because pushOutGift clears currentGift; a match needs both the
    * same sender id and the same gift id.
    */
   public boolean matchesCurrent(GiftBroadcastResponse gift) {
      return this.currentGift != null && gift.getUserInfo().getUserId() == this.currentGift.getUserInfo().getUserId() && gift.getGiftInfo().getGiftId() == this.currentGift.getGiftInfo().getGiftId();
   }

   public void dequeueNext() {
      // With nothing pending and the view already GONE (8, set at the end of a slide-out), the
      // slot resets to idle and notifies its listener, which asks the manager to drain again.
      if(!this.locked && !this.enabled) {
         synchronized (this.pendingGifts) {
            if(this.pendingGifts.size() > 0) {
               GiftBroadcastResponse nextGift = this.pendingGifts.remove(0);
               this.showGift(nextGift);
            } else if(this.getView().getVisibility() == 8) {
               this.setState(0);
               this.notifyListener(0);
            }
         }
      }

   }

   public void scheduleAdvance() {
      // Removing before posting keeps at most one advance waiting on the view's queue.
      this.getView().removeCallbacks(this.advanceRunnable);
      this.getView().post(this.advanceRunnable);
   }
}
