/*
 * Holds typed references to the views of the broadcast screen layout, so screen code can use
 * fields instead of looking views up by id. A static table maps each view id to a slot number. The
 * constructor gets a 22-slot array from mapBindings and casts each slot into its field. bind
 * checks the root's layout tag before any of this runs. The mDirtyFlags field links invalidateAll,
 * executeBindings and hasPendingBindings: the first sets it, the second clears it, and the third
 * reports whether it is nonzero.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbera.live.ui.live.FillBackgroundImage;
import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.ui.shop.JoinRoomEffect;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.view.SwipeFrame;
import com.selbera.live.view.gift_received.GiftReceivedView;
import com.selbera.live.view.live_error.LiveErrorView;
import com.selbera.live.view.live_finish.LiveFinishView;
import com.selbera.live.view.prepare_live.PrepareLiveView;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

import vivu.live.BroadcastView;
import vivu.live.WatchingView;

public class ActivityBroadcastBinding extends ViewBinding {
    
    /**
     * No included sub-layouts are bound, so null goes to mapBindings in their place.
     */
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 have no entry in this table, yet the constructor reads them for swipeFrame and
     * rootFrame; the id entries cover slots 2 through 21.
     */
    private static final SparseIntArray sViewsWithIds;
    public final BroadcastView broadcastView;
    public final CircleImageView calleeAvatar;
    public final AvatarFrame calleeAvatarFrame;
    public final ImageView calleeLoadingFadeIn;
    public final ImageView calleeLoadingFadeOut;
    public final TextView calleeName;
    public final ImageView closeButton;
    public final JoinRoomEffect effect;
    public final GiftReceivedView giftReceivedView;
    public final FillBackgroundImage ivBlurred;
    public final ImageView layoutLiveVideoLoading;
    public final LiveErrorView liveErrorView;
    public final LiveFinishView liveFinishView;
    public final FrameLayout llBarrageScreen;
    /**
     * Starts at -1 (every bit set), so a binding counts as pending from creation. invalidateAll in
     * the constructor narrows it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public final SwipeFrame swipeFrame;
    public final ImageView nextImageView;
    public final OperationView operationView;
    public final PrepareLiveView prepareLiveView;
    public final ImageView prevImageView;
    public final FrameLayout rootFrame;
    public final WatchingView watchingView;
    public final RelativeLayout watchingViewContainer;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the constructor reads. For example,
        // broadcast_view is put at slot 2, and slot 2 is cast to BroadcastView. Changing one side
        // without the other makes a field point at the wrong view or throws ClassCastException.
        sViewsWithIds.put(R.id.broadcast_view, 2);
        sViewsWithIds.put(R.id.watchingView, 3);
        sViewsWithIds.put(R.id.watchingViewContainer, 4);
        sViewsWithIds.put(R.id.calleeLoadingFadeIn, 5);
        sViewsWithIds.put(R.id.calleeLoadingFadeOut, 6);
        sViewsWithIds.put(R.id.calleeAvatar, 7);
        sViewsWithIds.put(R.id.calleeAvatarFrame, 8);
        sViewsWithIds.put(R.id.calleeName, 9);
        sViewsWithIds.put(R.id.closeButton, 10);
        sViewsWithIds.put(R.id.iv_blurred, 11);
        sViewsWithIds.put(R.id.layout_live_video_loading, 12);
        sViewsWithIds.put(R.id.nextImageView, 13);
        sViewsWithIds.put(R.id.prevImageView, 14);
        sViewsWithIds.put(R.id.prepareLiveView, 15);
        sViewsWithIds.put(R.id.operationView, 16);
        sViewsWithIds.put(R.id.giftReceivedView, 17);
        sViewsWithIds.put(R.id.ll_barrage_screen, 18);
        sViewsWithIds.put(R.id.effect, 19);
        sViewsWithIds.put(R.id.liveFinishView, 20);
        sViewsWithIds.put(R.id.liveErrorView, 21);
    }
    
    public ActivityBroadcastBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // The 22 passed here sizes the array and must exceed the highest slot read, 21. A size of
        // 21 or less would make reading liveErrorView's slot fail.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 22, ActivityBroadcastBinding.sIncludes, ActivityBroadcastBinding.sViewsWithIds);
        this.broadcastView = (BroadcastView)mapBindings[2];
        this.calleeAvatar = (CircleImageView)mapBindings[7];
        this.calleeAvatarFrame = (AvatarFrame)mapBindings[8];
        this.calleeLoadingFadeIn = (ImageView)mapBindings[5];
        this.calleeLoadingFadeOut = (ImageView)mapBindings[6];
        this.calleeName = (TextView)mapBindings[9];
        this.closeButton = (ImageView)mapBindings[10];
        this.effect = (JoinRoomEffect)mapBindings[19];
        this.giftReceivedView = (GiftReceivedView)mapBindings[17];
        this.ivBlurred = (FillBackgroundImage)mapBindings[11];
        this.layoutLiveVideoLoading = (ImageView)mapBindings[12];
        this.liveErrorView = (LiveErrorView)mapBindings[21];
        this.liveFinishView = (LiveFinishView)mapBindings[20];
        this.llBarrageScreen = (FrameLayout)mapBindings[18];
        (this.swipeFrame = (SwipeFrame)mapBindings[0]).setTag(null);
        this.nextImageView = (ImageView)mapBindings[13];
        this.operationView = (OperationView)mapBindings[16];
        this.prepareLiveView = (PrepareLiveView)mapBindings[15];
        this.prevImageView = (ImageView)mapBindings[14];
        (this.rootFrame = (FrameLayout)mapBindings[1]).setTag(null);
        this.watchingView = (WatchingView)mapBindings[3];
        this.watchingViewContainer = (RelativeLayout)mapBindings[4];
        // Hands the root view to the base class only after every field has been assigned.
        this.setRootTag(view);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        this.invalidateAll();
    }
    
    /**
     * This is the only bind entry, so callers must pass a BindingComponent. A mismatched tag
     * throws RuntimeException.
     */
    public static ActivityBroadcastBinding bind(final View view, final BindingComponent bindingComponent) {
        // A view inflated from any other layout fails here, and so does a view with no tag,
        // because equals on the string literal returns false for null.
        if (!"layout/activity_broadcast_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBroadcastBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is copied and cleared under the same lock invalidateAll uses. A concurrent
            // invalidateAll either lands before and is consumed, or lands after and leaves 1 for
            // the next pass. The copy writes no values to any view.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that guards every write, so it sees a whole value. It returns true
        // for any nonzero flag, such as the initial -1 or the 1 from invalidateAll.
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    /**
     * Overwrites the flag with exactly 1, discarding any other bits, then requests a rebind after
     * the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
