/*
 * Gives typed access to a swipe-refresh layout and a recycler view in an inflated layout whose
 * root tag bind has verified. The constructor picks each view out of the mapBindings array at the
 * slot the static id map assigns, then raises the dirty flags. executeBindings clears those flags,
 * and hasPendingBindings reads them.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import okeelive.com.R;

public class HotFragmentBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot numbers must equal the indexes cast in the constructor: swipeRefreshLayout is read
        // from 1 and recyclerView from 2.
        viewIdMap.put(R.id.swipeRefreshLayout, 1);
        viewIdMap.put(R.id.recyclerView, 2);
    }

    public HotFragmentBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array length 3 holds slot 0, which is read as the root layout, and the two mapped slots.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    // Reports whether any bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static HotFragmentBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_hot_0".equals(view.getTag())) {
            return new HotFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Clears the pending-binding flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() reports pending while this is nonzero.
            this.dirtyFlags = 1;
        }
        // Runs after the synchronized block, so the flag is already 1 when the rebind is
        // requested.
        requestRebind();
    }
}
