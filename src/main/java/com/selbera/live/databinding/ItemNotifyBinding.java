/*
 * Binds the layout tagged "layout/item_notify_0", whose root is itself the single TextView, so the
 * view array has one slot and there is no id map. The constructor takes slot 0 into textView,
 * clears its tag and calls invalidateAll, while the instance lock guards mDirtyFlags for
 * executeBindings and hasPendingBindings.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ItemNotifyBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView textView;
    private long mDirtyFlags;

    public ItemNotifyBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 1 holds just slot 0, the root; sViewsWithIds is null here, so no child ids are
        // numbered.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root must be a TextView, or this cast throws ClassCastException.
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public static ItemNotifyBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        if (!"layout/item_notify_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotifyBinding(bindingComponent, view);
    }

    public static ItemNotifyBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        // Null because no child view has a slot and only the root is bound.
        sViewsWithIds = null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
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
     * Sets 1 under the lock, then calls requestRebind() without holding it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
