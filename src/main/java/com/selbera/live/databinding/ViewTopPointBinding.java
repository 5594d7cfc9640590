/*
 * Binds the view_top_point layout: a coordinator root with a bottom sheet, a details button, today
 * and yesterday tabs with their texts and lines, a SuperRecyclerView list and a rank text. The
 * class can inflate the layout itself or wrap an existing view through bind. Either way, the
 * constructor has mapBindings fill an 11-slot array, with slot 0 as the root, and casts each slot
 * into a final field. Dirty flags only record a pending rebind, because no variables are bound.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import okeelive.com.R;

public class ViewTopPointBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers are the indices the constructor reads; for example,
        // R.id.superRecyclerView goes to slot 9 and is cast to SuperRecyclerView.
        sViewsWithIds.put(R.id.bottom_sheet, 1);
        sViewsWithIds.put(R.id.detailsButton, 2);
        sViewsWithIds.put(R.id.yesterdayButton, 3);
        sViewsWithIds.put(R.id.yesterdayTextView, 4);
        sViewsWithIds.put(R.id.allLine, 5);
        sViewsWithIds.put(R.id.todayButton, 6);
        sViewsWithIds.put(R.id.todayTextView, 7);
        sViewsWithIds.put(R.id.todayLine, 8);
        sViewsWithIds.put(R.id.superRecyclerView, 9);
        sViewsWithIds.put(R.id.tv_rank, 10);
    }
    // views
    public final android.view.View allLine;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout root;
    @NonNull
    public final android.widget.LinearLayout bottomSheet;
    @NonNull
    public final android.widget.ImageView detailsButton;
    @NonNull
    public final com.malinskiy.superrecyclerview.SuperRecyclerView superRecyclerView;
    @NonNull
    public final android.widget.LinearLayout todayButton;
    public final android.view.View todayLine;
    @NonNull
    public final android.widget.TextView todayTextView;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.LinearLayout yesterdayButton;
    @NonNull
    public final android.widget.TextView yesterdayTextView;

    private long mDirtyFlags = -1L;
    public ViewTopPointBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 11 spans slots 0 to 10; the highest slot, 10, belongs to tv_rank.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.allLine = (android.view.View) bindings[5];
        this.root = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root view's tag after slot 0 has been stored in the root field.
        this.root.setTag(null);
        this.bottomSheet = (android.widget.LinearLayout) bindings[1];
        this.detailsButton = (android.widget.ImageView) bindings[2];
        this.superRecyclerView = (com.malinskiy.superrecyclerview.SuperRecyclerView) bindings[9];
        this.todayButton = (android.widget.LinearLayout) bindings[6];
        this.todayLine = (android.view.View) bindings[8];
        this.todayTextView = (android.widget.TextView) bindings[7];
        this.tvRank = (android.widget.TextView) bindings[10];
        this.yesterdayButton = (android.widget.LinearLayout) bindings[3];
        this.yesterdayTextView = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Done after all assignments so the rebind it requests never sees a half-built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock, so a concurrent invalidateAll either lands
        // before the reset or leaves a new pending flag.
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
    public static ViewTopPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the default component from BindingUtil.
        return inflate(inflater, roots, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTopPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot, @NonNull BindingComponent bindingComponent) {
        // BindingUtil inflates R.layout.view_top_point and returns a binding of this type.
        // attachToRoot decides whether the new view is added to the given parent.
        return BindingUtil.<ViewTopPointBinding>inflate(inflater, R.layout.view_top_point, roots, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTopPointBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // Guards against wrapping a view from a different layout; a missing tag fails the same
        // way.
        if (!"layout/view_top_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTopPointBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
