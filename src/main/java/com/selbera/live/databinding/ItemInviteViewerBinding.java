/*
 * Gives typed access to fifteen child views of the layout tagged "layout/item_invite_viewer_0" and
 * to its root LinearLayout, which stays private. A caller passes the inflated root to bind() or
 * bindDefault(), and after the tag check the constructor reads the views from the array that
 * mapBindings returns. Slot 0 of that array is the root, and slots 1 to 15 are the ids numbered in
 * sViewsWithIds. mDirtyFlags tracks pending work under the instance lock: the constructor and
 * invalidateAll make it nonzero, and executeBindings clears it.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.view.vip.VipView;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class ItemInviteViewerBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView actionImageView;
    public final AvatarFrame avatarFrame;
    public final CircleImageView avatarImageView;
    public final Button okButton;
    public final TextView caption;
    public final TextView levelTextView;
    public final View lineView;
    public final TextView nameTextView;
    public final TextView numCoinTextView;
    public final TextView numDiamondTextView;
    public final TextView rankTextView;
    private final LinearLayout rootLayout;
    public final TextView statusTextView;
    public final LinearLayout statusView;
    public final ImageView topImageView;
    public final VipView vipView;
    private long mDirtyFlags;

    public ItemInviteViewerBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 16 covers slot 0 for the root and the fifteen numbered ids, and lineView at slot 15 is
        // the highest slot read.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.actionImageView = (ImageView) bindings[9];
        this.avatarFrame = (AvatarFrame) bindings[5];
        this.avatarImageView = (CircleImageView) bindings[4];
        // Field names and ids differ here: okButton is the view with R.id.btn_ok (slot 14), and
        // lineView is the one with R.id.line (slot 15).
        this.okButton = (Button) bindings[14];
        this.caption = (TextView) bindings[1];
        this.levelTextView = (TextView) bindings[6];
        // The cast is to plain View, so a view of any type with R.id.line is accepted.
        this.lineView = (View) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared only after bind() has checked it and mapBindings has received
        // the root.
        this.rootLayout.setTag(null);
        this.nameTextView = (TextView) bindings[7];
        this.numCoinTextView = (TextView) bindings[12];
        this.numDiamondTextView = (TextView) bindings[13];
        this.rankTextView = (TextView) bindings[2];
        this.statusTextView = (TextView) bindings[10];
        this.statusView = (LinearLayout) bindings[8];
        this.topImageView = (ImageView) bindings[3];
        this.vipView = (VipView) bindings[11];
        this.setRootTag(root);
        // Called after every field is assigned, so requestRebind() runs on a fully built binding.
        invalidateAll();
    }

    public static ItemInviteViewerBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // A view whose tag is null or any other string fails here, and the exception message shows
        // that tag.
        if (!"layout/item_invite_viewer_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInviteViewerBinding(bindingComponent, view);
    }



    public static ItemInviteViewerBinding bindDefault(View root) {
        // Uses the component from BindingUtil.getDefaultComponent() and still goes through
        // bind()'s tag check.
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caption, 1);
        sViewsWithIds.put(R.id.rankTextView, 2);
        sViewsWithIds.put(R.id.topImageView, 3);
        sViewsWithIds.put(R.id.avatarImageView, 4);
        sViewsWithIds.put(R.id.avatar_frame, 5);
        sViewsWithIds.put(R.id.levelTextView, 6);
        sViewsWithIds.put(R.id.nameTextView, 7);
        sViewsWithIds.put(R.id.statusView, 8);
        sViewsWithIds.put(R.id.actionImageView, 9);
        sViewsWithIds.put(R.id.statusTextView, 10);
        sViewsWithIds.put(R.id.vipView, 11);
        sViewsWithIds.put(R.id.numCoinTextView, 12);
        sViewsWithIds.put(R.id.numDiamondTextView, 13);
        sViewsWithIds.put(R.id.btn_ok, 14);
        sViewsWithIds.put(R.id.line, 15);
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost between
        // the two steps.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 from the constructor and 1 from invalidateAll are reported as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This replaces the constructor's -1 with 1. requestRebind() runs outside the synchronized block.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
