/*
 * Binds a layout whose only view is a RecyclerView root, exposing it as rootView and tracking a
 * one-value dirty flag under the object's monitor.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentTest1Binding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings is asked for one slot, and that slot holds only the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView rootView;
    private long dirtyFlags = -1;

    public FragmentTest1Binding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Reads slot 0 directly and casts it, so the root must be a RecyclerView or this throws a
        // ClassCastException.
        this.rootView = (RecyclerView) mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * The only bind() in this class, so callers must supply a BindingComponent. A mismatched tag
     * throws the RuntimeException below.
     */
    public static FragmentTest1Binding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_test1_0".equals(view.getTag())) {
            return new FragmentTest1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Runs after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Resets to 0 under the lock that invalidateAll() and hasPendingBindings() also take.
            this.dirtyFlags = 0L;
        }
    }
}
