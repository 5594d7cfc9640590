/*
 * Routes incoming gift broadcasts to two on-screen slots. Gifts from EventBus, including the
 * current user's own sent gifts after conversion, go into a priority queue or a normal queue.
 * drain places the head of the priority queue, or the head of the normal queue only when no
 * priority gift waits. Each gift goes to a slot already showing the same sender and gift, or else
 * to the first idle slot. Every successful placement schedules another drain 200 ms later, and a
 * slot that notifies its listener schedules one as well.
 */
package com.selbera.live.view.gift;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.selbera.live.controller.UserSession;
import com.selbera.live.message.event.gift.GiftBroadcastResponse;
import com.selbera.live.message.event.gift.GiftSentResponse;
import okeelive.com.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftQueueManager {
   private GiftItemView[] slots;
   private Context context;
   private List<GiftBroadcastResponse> priorityQueue;
   private List<GiftBroadcastResponse> normalQueue;
   private View container;
   /**
    * While true, enqueue drops incoming gifts and both drain and scheduleDrain do nothing.
    */
   private boolean paused = false;
   private StateListener queueListener = new QueueStateListener(this);
   /**
    * Attached to both slots in bindContainer; any notification from a slot schedules a drain.
    */
   private StateListener retryListener = new QueueRetryListener(this);

   public GiftQueueManager(Context context) {
      // Two display slots, filled by bindContainer.
      this.slots = new GiftItemView[2];
      this.priorityQueue = new ArrayList();
      this.normalQueue = new ArrayList();
      this.context = context;
   }

   private void scheduleDrain() {
      if(!this.paused) {
         // A new DrainTask is posted each time and none is cancelled, so several drains can be
         // waiting at once.
         this.container.postDelayed(new DrainTask(this), 200L);
      }

   }

   static void runScheduledDrain(GiftQueueManager manager) {
      manager.drain();
   }

   static void setEnabled(GiftQueueManager manager, boolean enabled) {
      manager.applyEnabled(enabled);
   }

   private void setSlotsEnabled(boolean enabled) {
      GiftItemView[] views = this.slots;
      int len = views.length;

      for(int i = 0; i < len; ++i) {
         GiftItemView slot = views[i];
         slot.setEnabled(enabled);
      }

   }

   /**
    * Places at most one gift per call, and a gift is removed only after tryPlace succeeds. A
    * priority gift that finds no slot therefore stays at the head and also holds back every normal
    * gift until a slot frees up.
    */
   private void drain() {
      synchronized (this) {
         if (!this.paused) {
            if (this.priorityQueue.size() > 0) {
               if (this.tryPlace(this.priorityQueue.get(0))) {
                  this.priorityQueue.remove(0);
                  scheduleDrain();
               }
            } else if (this.normalQueue.size() > 0 && this.tryPlace(this.normalQueue.get(0))) {
               this.normalQueue.remove(0);
               scheduleDrain();
            }
         }
      }

   }

   static void requestDrain(GiftQueueManager manager) {
      manager.scheduleDrain();
   }

   private void applyEnabled(boolean enabled) {
      this.setSlotsEnabled(enabled);
   }

   // Prefers a slot already showing the same sender and gift, otherwise the first idle slot.
   private boolean tryPlace(GiftBroadcastResponse gift) {
      GiftItemView idleSlot = null;
      GiftItemView[] item;
      int length = (item = this.slots).length;

      for(int i = 0; i < length; ++i) {
         GiftItemView slot = item[i];
         // The match check covers every slot before the idle fallback is used, so a matching
         // second slot wins over an idle first one.
         if(slot.matchesCurrent(gift)) {
            slot.enqueue(gift);
            return true;
         }

         // Only the first idle slot in array order is kept, which is the gift_2 view.
         if(idleSlot == null && slot.isIdle()) {
            idleSlot = slot;
         }
      }

      if(idleSlot != null) {
         idleSlot.enqueue(gift);
         return true;
      } else {
         return false;
      }
   }

   static List<GiftBroadcastResponse> getPriorityQueue(GiftQueueManager manager) {
      return manager.priorityQueue;
   }

   private void enqueue(GiftBroadcastResponse gift) {
      synchronized (this) {
         if (!this.paused) {
            // Whether a gift is treated as priority depends only on its gift info.
            if (gift.getGiftInfo().isPriority()) {
               priorityQueue.add(gift);
            } else {
               normalQueue.add(gift);
            }
         }
      }
   }

   /**
    * This must run before addGift or submitData, because tryPlace reads slots and scheduleDrain
    * posts on container. From here on the room's gift messages arrive through EventBus until
    * release().
    */
   public void bindContainer(View container) {
      this.container = container;
      View giftView = container.findViewById(R.id.gift_1);
      GiftItemView firstItem = new GiftItemView(this.context);
      firstItem.setView(giftView);
      firstItem.setListener(this.retryListener);
      View secondView = container.findViewById(R.id.gift_2);
      GiftItemView secondItem = new GiftItemView(this.context);
      secondItem.setView(secondView);
      secondItem.setListener(this.retryListener);
      // This order decides which idle slot tryPlace picks first: gift_2 ahead of gift_1.
      this.slots[0] = secondItem;
      this.slots[1] = firstItem;
      EventBus.getDefault().register(this);
   }

   public void release() {
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void submitData(GiftSentResponse data) {
      GiftBroadcastResponse gift = new GiftBroadcastResponse();
      gift.setGiftInfo(data.getGiftInfo());
      gift.setNumGift(data.getNumGift());
      gift.setUserInfo(UserSession.getUserSummary(this.context));
      gift.setLiveId(data.getLiveId());
      this.addGift(gift);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void addGift(GiftBroadcastResponse gift) {
      // Queues the gift, then tries one placement at once; any later placements come from
      // scheduled drains.
      this.enqueue(gift);
      this.drain();
   }
}
