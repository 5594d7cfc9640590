/*
 * Gives fragment code typed references to a WebView and a ProgressBar under a LinearLayout root.
 * The static map puts them in slots 1 and 2, and the constructor reads mapBindings' three slots
 * into the fields. bind() checks for the tag "layout/fragment_web_view_0" first. invalidateAll(),
 * hasPendingBindings() and executeBindings() share dirtyFlags under the object's monitor.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import okeelive.com.R;

public class FragmentWebViewBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * progressBar takes slot 1 and webview takes slot 2, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ProgressBar progressBar;
    private final LinearLayout rootView;
    public final WebView webview;
    /**
     * Starts at -1, then becomes 1 through the constructor's invalidateAll().
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.webview, 2);
    }

    public FragmentWebViewBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.webview = (WebView) bindings[2];
        setRootTag(view);
        // Comes after all three fields are assigned.
        invalidateAll();
    }

    public static FragmentWebViewBinding bind(View view, BindingComponent bindingComponent) {
        // With a null or different tag, no binding is built and a RuntimeException is thrown.
        if ("layout/fragment_web_view_0".equals(view.getTag())) {
            return new FragmentWebViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentWebViewBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind() runs outside the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means bindings are pending.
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
            // Resets to 0 under the lock invalidateAll() and hasPendingBindings() use.
            this.dirtyFlags = 0L;
        }
    }
}
