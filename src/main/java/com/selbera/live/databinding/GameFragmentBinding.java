/*
 * Exposes the swipe-refresh container and the recycler view of an inflated layout as fields, after
 * bind has checked the root's tag. The static map gives each view id a slot number, and the
 * constructor reads the array from mapBindings at those numbers. A dirty-flag field, raised by
 * invalidateAll and cleared by executeBindings, drives hasPendingBindings.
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

public class GameFragmentBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * The -1 start is never observed from outside, because the constructor ends with
     * invalidateAll, which sets 1.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.swipeRefreshLayout, 1);
        viewIdMap.put(R.id.recyclerView, 2);
    }

    public GameFragmentBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 gives slot 0 for the root plus the two ids mapped to 1 and 2.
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

    public static GameFragmentBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_game_0".equals(view.getTag())) {
            return new GameFragmentBinding(bindingComponent, view);
        }
        // A view whose tag differs, or is null, makes this throw, with the tag in the message.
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
            // Nonzero keeps hasPendingBindings() true until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
