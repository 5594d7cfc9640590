/*
 * Holds typed references to the views of the forgot-password activity layout, so callers reach
 * them through fields instead of looking each one up. The static table gives each view ID a slot
 * number. The constructor has mapBindings fill an array of that size, with slot 0 as the root, and
 * casts each slot into a final field. No variables are bound, so the dirty-flag methods only
 * record whether a rebind was requested. Instances come from bind, which first checks the root
 * view's layout tag.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import okeelive.com.R;

public class ActivityForgotPasswordBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 1 to 5 and must match the indices the constructor reads. Slot 0 is the
        // root layout, which has no entry here.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.coordinatorLayout, 3);
        sViewsWithIds.put(R.id.contentFrame, 4);
        sViewsWithIds.put(R.id.contentFrame2, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.FrameLayout contentFrame2;
    @SuppressWarnings({"unused", "NullableProblems"})
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Starts with every bit set; the constructor replaces this straight away through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityForgotPasswordBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 6 is one more than the highest slot, 5. Adding a view means a new table
        // entry, a larger length and a new field.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentFrame = (android.widget.FrameLayout) bindings[4];
        this.contentFrame2 = (android.widget.FrameLayout) bindings[5];
        // Each cast must match the view's real class in the layout, or construction fails with a
        // ClassCastException.
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view after the root has been captured from slot 0.
        this.rootLayout.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // Called last, so every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and resetting the flags in one locked block keeps an invalidateAll on another
        // thread from being lost between the two steps.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // Calling equals on the constant means a null tag simply fails the check and throws,
        // rather than raising a null-pointer error.
        if (!"layout/activity_forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgotPasswordBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // This class sets 0x2L where the other bindings set 0x1L. Any nonzero value makes
                // hasPendingBindings true, because executeBindings tests no single bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
