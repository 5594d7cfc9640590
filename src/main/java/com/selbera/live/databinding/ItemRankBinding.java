/*
 * Gives typed access to the layout tagged "layout/item_rank_0", whose avatar is a SquareImageView
 * and whose root is a RelativeLayout. bind() checks the root's tag, and then the constructor casts
 * each slot of the mapBindings array to a field, with slot numbers coming from sViewsWithIds. The
 * constructor and invalidateAll set mDirtyFlags nonzero under the instance lock, executeBindings
 * zeroes it, and hasPendingBindings reports it.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.view.SquareImageView;

import okeelive.com.R;

/**
 * Binds five tagged views of item_rank and its root RelativeLayout, which is public here.
 */
public class ItemRankBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are the slots read in the constructor; for example,
     * R.id.gameImageView is 2 and gameImageView reads bindings[2].
     */
    private static final SparseIntArray sViewsWithIds;
    public final SquareImageView avatarImageView;
    public final TextView countViewerTextView;
    public final ImageView gameImageView;
    public final TextView nameTextView;
    public final TextView statusTextView;
    public final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public ItemRankBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // -1 keeps the binding pending until invalidateAll overwrites it with 1.
        this.mDirtyFlags = -1;
        // There are five ids plus the root at slot 0, giving 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the view with R.id.avatarImageView is not a
        // SquareImageView.
        this.avatarImageView = (SquareImageView) bindings[1];
        this.countViewerTextView = (TextView) bindings[3];
        this.gameImageView = (ImageView) bindings[2];
        this.nameTextView = (TextView) bindings[4];
        this.statusTextView = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Cleared only after bind() has checked the tag and mapBindings has received the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs once every final field is assigned.
        invalidateAll();
    }

    public static ItemRankBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // An untagged view fails this equals check and throws with "null" in the message.
        if (!"layout/item_rank_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRankBinding(bindingComponent, view);
    }

    public static ItemRankBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImageView, 1);
        sViewsWithIds.put(R.id.gameImageView, 2);
        sViewsWithIds.put(R.id.countViewerTextView, 3);
        sViewsWithIds.put(R.id.nameTextView, 4);
        sViewsWithIds.put(R.id.statusTextView, 5);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under one lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags to 1 and calls requestRebind() after leaving the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
