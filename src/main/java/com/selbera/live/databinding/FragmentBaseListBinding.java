/*
 * Wraps a layout whose only view is a SuperRecyclerView, which is also the root. With no id table,
 * the constructor maps a single slot, clears that view's tag and invalidates. bind checks the
 * "layout/fragment_base_list_0" marker, and a one-argument overload supplies BindingUtil's default
 * component.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;

public class FragmentBaseListBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because no child view is looked up by id; the one slot holds the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 means hasPendingBindings is true before invalidateAll first runs.
     */
    private long mDirtyFlags = -1;
    // views
    public final SuperRecyclerView recyclerView;

    public FragmentBaseListBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0 is the root, which is cast straight to SuperRecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (SuperRecyclerView) bindings[0];
        // The root's tag holds the marker that bind checked, and it is cleared after mapping.
        this.recyclerView.setTag(null);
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
            // Copying and zeroing together under the lock keeps concurrent flag changes for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentBaseListBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/fragment_base_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseListBinding(bindingComponent, view);
    }
    public static FragmentBaseListBinding bind(View view) {
        // It delegates to the two-argument bind, so the same tag check applies.
        return bind(view, BindingUtil.getDefaultComponent());
    }
}
