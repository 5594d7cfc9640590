/*
 * Holds typed references to the 28 views of the live-video watch screen: root and swipe
 * containers, two WatchingView instances, a BroadcastView, callee avatar and name, close and
 * camera buttons, loading images and containers, overlay views for operations, gifts, loading,
 * errors and finish, prev/next arrows, a barrage FrameLayout and a join effect. The constructor
 * maps 28 slots, casts each to its field, clears the tags of the three container slots that have
 * no id entry, then invalidates. No data values are bound, so executeBindings only resets the
 * flags. The static bind checks the "layout/activity_watch_0" marker.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.ui.shop.JoinRoomEffect;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.view.SwipeFrame;
import com.selbera.live.view.gift_received.GiftReceivedView;
import com.selbera.live.view.live_error.LiveErrorView;
import com.selbera.live.view.video_loading.VideoLoadingView;
import com.selbera.live.view.watch_finish.WatchFinishView;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

import vivu.live.BroadcastView;
import vivu.live.WatchingView;

import android.binding.BindingComponent;
import android.binding.ViewBinding;

public class WatchActivityBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Numbering starts at 3 because slots 0 to 2 belong to rootFrame, swipeFrame and
        // secondaryFrame, which have no entry in this table.
        sViewsWithIds.put(R.id.watchingView, 3);
        sViewsWithIds.put(R.id.broadcastView, 4);
        sViewsWithIds.put(R.id.watchingView2, 5);
        sViewsWithIds.put(R.id.watchingViewContainer, 6);
        sViewsWithIds.put(R.id.calleeLoadingFadeIn, 7);
        sViewsWithIds.put(R.id.calleeLoadingFadeOut, 8);
        sViewsWithIds.put(R.id.calleeAvatar, 9);
        sViewsWithIds.put(R.id.calleeAvatarFrame, 10);
        sViewsWithIds.put(R.id.calleeName, 11);
        sViewsWithIds.put(R.id.closeButton, 12);
        sViewsWithIds.put(R.id.cameraButton, 13);
        sViewsWithIds.put(R.id.loadingContainer, 14);
        sViewsWithIds.put(R.id.iv_loading_marker_fade_in, 15);
        sViewsWithIds.put(R.id.iv_loading_marker_fade_out, 16);
        sViewsWithIds.put(R.id.pre_loading, 17);
        sViewsWithIds.put(R.id.layout_live_video_loading, 18);
        sViewsWithIds.put(R.id.operationView, 19);
        sViewsWithIds.put(R.id.giftReceivedView, 20);
        sViewsWithIds.put(R.id.videoLoadingView, 21);
        sViewsWithIds.put(R.id.liveErrorView, 22);
        sViewsWithIds.put(R.id.watchFinishView, 23);
        sViewsWithIds.put(R.id.nextImageView, 24);
        sViewsWithIds.put(R.id.prevImageView, 25);
        sViewsWithIds.put(R.id.ll_barrage_screen, 26);
        // The effect view takes the last slot, 27, so the array needs 28 entries.
        sViewsWithIds.put(R.id.effect, 27);
    }
    /**
     * The value -1 sets every bit, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    // views
    public final BroadcastView broadcastView;
    public final CircleImageView calleeAvatar;
    public final AvatarFrame calleeAvatarFrame;
    public final ImageView calleeLoadingFadeIn;
    public final ImageView calleeLoadingFadeOut;
    public final TextView calleeName;
    public final ImageView cameraButton;
    public final ImageView closeButton;
    public final JoinRoomEffect effect;
    public final GiftReceivedView giftReceivedView;
    /**
     * The two marker fields come from the ids iv_loading_marker_fade_in and
     * iv_loading_marker_fade_out, which map to slots 15 and 16.
     */
    public final ImageView ivLoadingMarkerFadeIn;
    public final ImageView ivLoadingMarkerFadeOut;
    /**
     * This field is typed as ImageView although its id is layout_live_video_loading; the cast of
     * slot 18 requires the layout to hold an ImageView there.
     */
    public final ImageView layoutLiveVideoLoading;
    public final LiveErrorView liveErrorView;
    public final FrameLayout llBarrageScreen;
    public final FrameLayout loadingContainer;
    /**
     * swipeFrame has no id entry and is found in slot 1.
     */
    public final SwipeFrame swipeFrame;
    public final ImageView nextImageView;
    public final OperationView operationView;
    public final RelativeLayout preLoading;
    public final ImageView prevImageView;
    public final FrameLayout rootFrame;
    public final FrameLayout secondaryFrame;
    public final VideoLoadingView videoLoadingView;
    public final WatchFinishView watchFinishView;
    public final WatchingView watchingView;
    public final WatchingView watchingView2;
    public final RelativeLayout watchingViewContainer;

    public WatchActivityBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 28 slots are the three unlisted containers at 0 to 2 plus the 25 ids at 3 to 27.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        // Assignments run alphabetically, not by slot, so each index must be checked against the
        // table; broadcastView, for instance, is slot 4.
        this.broadcastView = (BroadcastView) bindings[4];
        this.calleeAvatar = (CircleImageView) bindings[9];
        this.calleeAvatarFrame = (AvatarFrame) bindings[10];
        this.calleeLoadingFadeIn = (ImageView) bindings[7];
        this.calleeLoadingFadeOut = (ImageView) bindings[8];
        this.calleeName = (TextView) bindings[11];
        this.cameraButton = (ImageView) bindings[13];
        this.closeButton = (ImageView) bindings[12];
        this.effect = (JoinRoomEffect) bindings[27];
        this.giftReceivedView = (GiftReceivedView) bindings[20];
        this.ivLoadingMarkerFadeIn = (ImageView) bindings[15];
        this.ivLoadingMarkerFadeOut = (ImageView) bindings[16];
        this.layoutLiveVideoLoading = (ImageView) bindings[18];
        this.liveErrorView = (LiveErrorView) bindings[22];
        // llBarrageScreen comes from ll_barrage_screen at slot 26.
        this.llBarrageScreen = (FrameLayout) bindings[26];
        this.loadingContainer = (FrameLayout) bindings[14];
        this.swipeFrame = (SwipeFrame) bindings[1];
        // The tags of slots 1, 0 and 2, the only slots without an id entry, are cleared as they
        // are assigned.
        this.swipeFrame.setTag(null);
        this.nextImageView = (ImageView) bindings[24];
        this.operationView = (OperationView) bindings[19];
        this.preLoading = (RelativeLayout) bindings[17];
        this.prevImageView = (ImageView) bindings[25];
        this.rootFrame = (FrameLayout) bindings[0];
        // rootFrame at slot 0 is the layout root whose tag held the marker string.
        this.rootFrame.setTag(null);
        this.secondaryFrame = (FrameLayout) bindings[2];
        this.secondaryFrame.setTag(null);
        this.videoLoadingView = (VideoLoadingView) bindings[21];
        this.watchFinishView = (WatchFinishView) bindings[23];
        // The two WatchingView fields share a type, so swapping their indexes 3 and 5 would
        // compile and run while binding the wrong views.
        this.watchingView = (WatchingView) bindings[3];
        this.watchingView2 = (WatchingView) bindings[5];
        // watchingViewContainer reads slot 6, just after watchingView2 at 5.
        this.watchingViewContainer = (RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // This overwrite leaves only bit 0x1 pending before the rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a concurrent invalidateAll for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static WatchActivityBinding bind(View view, BindingComponent bindingComponent) {
        // There is no one-argument bind here, and a null or different tag throws with the found
        // tag in the message.
        if (!"layout/activity_watch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WatchActivityBinding(bindingComponent, view);
    }
}
