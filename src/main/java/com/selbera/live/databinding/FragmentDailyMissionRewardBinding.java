/*
 * Wraps a layout whose root is itself a RecyclerView and has no other mapped views. The
 * constructor maps one slot, clears the root's tag and invalidates. The only entry point is bind
 * with an explicit component, which checks the "layout/fragment_daily_mission_reward_0" marker.
 */
package com.selbera.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import android.binding.BindingComponent;
import android.binding.ViewBinding;

public class FragmentDailyMissionRewardBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because no view is found by id; the single slot is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 keeps hasPendingBindings true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    // views
    public final RecyclerView recyclerView;

    public FragmentDailyMissionRewardBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is mapped, and index 0 is cast straight to RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // The root's tag, which held the marker bind checked, is cleared after mapping.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing in the same locked block as the read keeps concurrent invalidations for the
            // next pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentDailyMissionRewardBinding bind(View view, BindingComponent bindingComponent) {
        // This class has no one-argument bind, so callers must pass a BindingComponent.
        if (!"layout/fragment_daily_mission_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDailyMissionRewardBinding(bindingComponent, view);
    }
}
