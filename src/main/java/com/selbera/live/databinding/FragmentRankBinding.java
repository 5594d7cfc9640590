/*
 * Gives fragment code typed references to the 14 views of one layout, whose root is a
 * SwipeRefreshLayout, and keeps a one-value dirty flag. The static map numbers the views 1 to 13.
 * The constructor uses that map to fill the fields from mapBindings' slots, clears the root tag
 * and calls invalidateAll(). bind() constructs an instance only when the view's tag equals
 * "layout/fragment_rank_0". dirtyFlags is written by invalidateAll() and executeBindings() and
 * read by hasPendingBindings(), always under this object's monitor.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.gujun.android.taggroup.TagGroup;

import okeelive.com.R;

public class FragmentRankBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot number, from 1 to 13. Slot 0 is kept for the root, which the
     * map does not list.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout allButton;
    public final RecyclerView allRecyclerView;
    public final LinearLayout nearlyButton;
    public final RecyclerView nearlyRecyclerView;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout newButton;
    public final RecyclerView newRecyclerView;
    public final ProgressBar progressBar;
    public final LinearLayout searchView;
    /**
     * Public here, unlike the private root in most of these classes, so callers can reach the
     * SwipeRefreshLayout in slot 0 directly.
     */
    public final SwipeRefreshLayout rootView;
    public final LinearLayout tagButton;
    public final TagGroup tagGroup;
    public final TextView textView6;
    public final TextView textView9;
    /**
     * Starts at -1 (all bits set) and is replaced with 1 by the constructor's invalidateAll().
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.textView9, 3);
        sViewsWithIds.put(R.id.newButton, 4);
        sViewsWithIds.put(R.id.newRecyclerView, 5);
        sViewsWithIds.put(R.id.nearlyButton, 6);
        sViewsWithIds.put(R.id.nearlyRecyclerView, 7);
        sViewsWithIds.put(R.id.tagButton, 8);
        sViewsWithIds.put(R.id.textView6, 9);
        sViewsWithIds.put(R.id.tagGroup, 10);
        sViewsWithIds.put(R.id.allButton, 11);
        sViewsWithIds.put(R.id.allRecyclerView, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }

    public FragmentRankBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.allButton = (LinearLayout) bindings[11];
        this.allRecyclerView = (RecyclerView) bindings[12];
        this.nearlyButton = (LinearLayout) bindings[6];
        this.nearlyRecyclerView = (RecyclerView) bindings[7];
        this.nestedScrollView = (NestedScrollView) bindings[1];
        this.newButton = (LinearLayout) bindings[4];
        this.newRecyclerView = (RecyclerView) bindings[5];
        this.progressBar = (ProgressBar) bindings[13];
        this.searchView = (LinearLayout) bindings[2];
        // The root cast requires the layout's outermost view to be a SwipeRefreshLayout. Any other
        // type throws a ClassCastException here.
        this.rootView = (SwipeRefreshLayout) bindings[0];
        this.rootView.setTag(null);
        this.tagButton = (LinearLayout) bindings[8];
        this.tagGroup = (TagGroup) bindings[10];
        this.textView6 = (TextView) bindings[9];
        this.textView9 = (TextView) bindings[3];
        setRootTag(view);
        // Comes after every field assignment, so the requested rebind never meets an unassigned
        // field.
        invalidateAll();
    }

    public static FragmentRankBinding bind(View view, BindingComponent bindingComponent) {
        // Any other tag, null included, ends in the RuntimeException below, and no binding is
        // built.
        if ("layout/fragment_rank_0".equals(view.getTag())) {
            return new FragmentRankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Delegates with BindingUtil's default component.
     */
    public static FragmentRankBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            // Only the value 1 is ever written here. Any nonzero value makes hasPendingBindings() report dirty.
            this.dirtyFlags = 1;
        }
        // Called outside the lock, so requestRebind() runs without holding this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A negative value such as the initial -1 also counts as pending, because only 0 means
            // clean.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Resets to 0 under the lock shared with invalidateAll() and hasPendingBindings(). hasPendingBindings() stays false until the next invalidateAll().
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
