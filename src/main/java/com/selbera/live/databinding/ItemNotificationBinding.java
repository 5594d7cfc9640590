/*
 * Gives typed access to seven child views of the layout tagged "layout/item_notification_0", two
 * of them AutoResizeTextViews, and to its private root LinearLayout. After bind() checks the tag,
 * the constructor pulls every view from the mapBindings array by the slot numbers set in
 * sViewsWithIds. It then marks the binding pending through invalidateAll. The instance lock guards
 * mDirtyFlags, which executeBindings zeroes and hasPendingBindings tests.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbera.live.view.AutoResizeTextView;

import okeelive.com.R;

public class ItemNotificationBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers must agree with the constructor: R.id.numViewTextView is 3 and is read from
     * bindings[3], while nameTextView sits at 4.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView coverImageView;
    public final ImageView gameImageView;
    public final AutoResizeTextView locationTextView;
    public final TextView nameTextView;
    public final TextView numViewTextView;
    public final TextView statusTextView;
    public final AutoResizeTextView timeTextView;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public ItemNotificationBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // The nonzero start keeps hasPendingBindings true until invalidateAll writes 1.
        this.mDirtyFlags = -1;
        // 8 is the root slot plus the seven mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.coverImageView = (ImageView) bindings[1];
        this.gameImageView = (ImageView) bindings[2];
        // Throws ClassCastException if the view with R.id.locationTextView is a plain TextView
        // rather than an AutoResizeTextView.
        this.locationTextView = (AutoResizeTextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView = (TextView) bindings[4];
        this.numViewTextView = (TextView) bindings[3];
        this.statusTextView = (TextView) bindings[5];
        this.timeTextView = (AutoResizeTextView) bindings[7];
        this.setRootTag(root);
        // Runs after all fields are set, so requestRebind() sees a complete binding.
        invalidateAll();
    }

    public static ItemNotificationBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // Because the comparison starts from the literal, a null tag does not throw
        // NullPointerException; it fails the check instead.
        if (!"layout/item_notification_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationBinding(bindingComponent, view);
    }

    public static ItemNotificationBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImageView, 1);
        sViewsWithIds.put(R.id.gameImageView, 2);
        sViewsWithIds.put(R.id.numViewTextView, 3);
        sViewsWithIds.put(R.id.nameTextView, 4);
        sViewsWithIds.put(R.id.statusTextView, 5);
        sViewsWithIds.put(R.id.locationTextView, 6);
        sViewsWithIds.put(R.id.timeTextView, 7);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock prevents losing a concurrent invalidateAll.
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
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

    /**
     * Sets the flags to 1, then calls requestRebind() outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
