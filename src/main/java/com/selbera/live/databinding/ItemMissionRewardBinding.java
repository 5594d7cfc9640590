/*
 * Gives typed access to the views of the layout tagged "layout/item_mission_reward_0": a public
 * root LinearLayout, a ProgressBar and five TextViews. bind() verifies the tag, and then the
 * constructor casts the slots of the mapBindings array into the fields using the numbers in
 * sViewsWithIds. The constructor then clears the root's tag and calls invalidateAll. mDirtyFlags
 * is held under the instance lock; it stays nonzero while bindings are pending, and
 * executeBindings zeroes it.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import okeelive.com.R;

public class ItemMissionRewardBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView nameTextView;
    public final TextView numCoinTextView;
    public final ProgressBar progressBar;
    public final TextView progressTextView;
    /**
     * Slot 5 is cast to TextView, so the layout's view with R.id.receiveButton must be a TextView
     * or a subclass of it.
     */
    public final TextView receiveButton;
    public final TextView receivedTextView;
    private long mDirtyFlags;
    /**
     * Public, so callers can reach the root through this field.
     */
    public final LinearLayout rootLayout;

    public ItemMissionRewardBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // -1 is nonzero, so the binding counts as pending until invalidateAll replaces it with 1.
        this.mDirtyFlags = -1;
        // 7 holds the root at slot 0 and the six ids numbered 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.nameTextView = (TextView) bindings[1];
        this.numCoinTextView = (TextView) bindings[4];
        this.progressBar = (ProgressBar) bindings[2];
        this.progressTextView = (TextView) bindings[3];
        this.receiveButton = (TextView) bindings[5];
        this.receivedTextView = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Cleared only after bind() has checked the tag and mapBindings has received the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public static ItemMissionRewardBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        if (!"layout/item_mission_reward_0".equals(view.getTag())) {
            // Untagged or differently tagged views end up here, and the message includes the tag
            // that was found, e.g. "view tag isn't correct on view:null".
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMissionRewardBinding(bindingComponent, view);
    }

    public static ItemMissionRewardBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameTextView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.progressTextView, 3);
        sViewsWithIds.put(R.id.numCoinTextView, 4);
        sViewsWithIds.put(R.id.receiveButton, 5);
        sViewsWithIds.put(R.id.receivedTextView, 6);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags under the lock means an invalidateAll cannot slip between the read and the
        // reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, -1 or 1, reports pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 1 and calls requestRebind() after leaving the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
