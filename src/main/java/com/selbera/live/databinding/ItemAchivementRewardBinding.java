/*
 * Gives list-item code typed references to the views of one row layout: a name text view, a
 * progress bar, a coin-count text view, a receive control and a received label. The static map
 * numbers these 1 to 5, and the constructor fills the fields from mapBindings' slots, with the
 * LinearLayout root at 0. bind() accepts only the tag "layout/item_achivement_reward_0".
 * dirtyFlags is set, tested and cleared under the object's monitor by invalidateAll(),
 * hasPendingBindings() and executeBindings().
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import okeelive.com.R;

public class ItemAchivementRewardBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the five view ids to slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView nameTextView;
    public final TextView numCoinTextView;
    public final ProgressBar progressBar;
    public final TextView receiveButton;
    public final TextView receivedTextView;
    public final LinearLayout rootView;
    /**
     * -1 until the constructor's invalidateAll() sets 1. Both values make hasPendingBindings() return true.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameTextView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.numCoinTextView, 3);
        sViewsWithIds.put(R.id.receiveButton, 4);
        sViewsWithIds.put(R.id.receivedTextView, 5);
    }

    public ItemAchivementRewardBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.nameTextView = (TextView) bindings[1];
        this.numCoinTextView = (TextView) bindings[3];
        this.progressBar = (ProgressBar) bindings[2];
        // receiveButton is declared as a TextView, so the view in slot 4 only has to be a TextView
        // or a subclass of it.
        this.receiveButton = (TextView) bindings[4];
        this.receivedTextView = (TextView) bindings[5];
        // The root is public here and can be reached directly as rootView.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * No one-argument overload exists in this class, so every caller passes a BindingComponent.
     */
    public static ItemAchivementRewardBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/item_achivement_reward_0".equals(view.getTag())) {
            return new ItemAchivementRewardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Requested after the monitor is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // -1 and 1 both give true, and only 0 gives false.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clears the flags under the same lock as invalidateAll() and hasPendingBindings().
            this.dirtyFlags = 0L;
        }
    }
}
