/*
 * Holds direct references to the views of a toast layout: a LinearLayout root and one TextView.
 * The constructor has the base class map the root into a two-slot array, casts each slot to its
 * field, then marks the binding dirty. The static bind checks the view's marker tag before
 * constructing. No data values are bound, so executeBindings only resets the dirty flags.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import okeelive.com.R;

import android.binding.BindingComponent;
import android.binding.ViewBinding;

public class CustomToastNotificationBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns: textView goes to slot 1, and
     * slot 0, which has no entry here, is read as the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView, 1);
    }
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    // views
    public final LinearLayout rootLayout;
    public final TextView textView;

    public CustomToastNotificationBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 2 is the slot count: the root at index 0 plus the one id listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 has no id entry, and its tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock, so a flag raised by another
            // thread after this point stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static CustomToastNotificationBinding bind(View view, BindingComponent bindingComponent) {
        // The constant string goes first, so a null tag makes equals return false and throws with
        // "null" in the message rather than a NullPointerException.
        if (!"layout/custom_toast_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomToastNotificationBinding(bindingComponent, view);
    }
}
