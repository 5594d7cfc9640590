/*
 * Gives fragment code typed references to the eight views of one layout: a text field, a button,
 * three further LinearLayouts, a container that groups them and a FrameLayout container. The
 * static map gives these views slots 1 to 7 for mapBindings, and the constructor reads the
 * returned array into the fields, with the LinearLayout root at 0. bind() accepts only a view
 * tagged "layout/fragment_search_0". dirtyFlags is set to 1 by invalidateAll(), tested by
 * hasPendingBindings() and cleared by executeBindings(), each under the object's monitor.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import okeelive.com.R;

public class FragmentSearchBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot number, from 1 to 7. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    public final LinearLayout quickSearchLayout;
    private final LinearLayout rootView;
    public final Button searchButton;
    public final LinearLayout searchInContactButton;
    public final LinearLayout searchNearlyButton;
    public final EditText searchText;
    public final LinearLayout searchViaFacebookButton;
    /**
     * -1 keeps hasPendingBindings() true until the constructor's invalidateAll() sets the flag to 1.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchText, 1);
        sViewsWithIds.put(R.id.searchButton, 2);
        sViewsWithIds.put(R.id.quickSearchLayout, 3);
        sViewsWithIds.put(R.id.searchNearlyButton, 4);
        sViewsWithIds.put(R.id.searchInContactButton, 5);
        sViewsWithIds.put(R.id.searchViaFacebookButton, 6);
        sViewsWithIds.put(R.id.fragmentContainer, 7);
    }

    public FragmentSearchBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[7];
        // The root is private, so callers cannot reach it through a field, and its tag is cleared
        // as soon as it is read.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.quickSearchLayout = (LinearLayout) bindings[3];
        this.searchButton = (Button) bindings[2];
        this.searchInContactButton = (LinearLayout) bindings[5];
        this.searchNearlyButton = (LinearLayout) bindings[4];
        this.searchText = (EditText) bindings[1];
        this.searchViaFacebookButton = (LinearLayout) bindings[6];
        setRootTag(view);
        // Runs once all the final fields hold their views, so the rebind it requests sees the
        // object fully built.
        invalidateAll();
    }

    public static FragmentSearchBinding bind(View view, BindingComponent bindingComponent) {
        // With a null or different tag, equals() returns false and the method throws instead of
        // returning.
        if ("layout/fragment_search_0".equals(view.getTag())) {
            return new FragmentSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The one-argument form passes BindingUtil's default component to the overload above.
     */
    public static FragmentSearchBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind() is called after the monitor is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // 1 and -1 both give true, and only the 0 left by executeBindings() gives false.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the same monitor invalidateAll() and hasPendingBindings() use.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
