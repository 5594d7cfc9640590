/*
 * Binds the view_web_view_popup layout, a CoordinatorLayout root holding a bottom-sheet
 * LinearLayout that contains a WebView. The constructor has mapBindings fill a 3-slot array with
 * the root in slot 0, and exposes the root, the sheet and the WebView as public fields. Instances
 * come from inflate or from bind, which checks the layout tag first. No variables are bound, so
 * the dirty-flag methods only mark and clear a pending rebind.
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

public class ViewWebViewPopupBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The bottom sheet takes slot 1 and the WebView takes slot 2; slot 0 is left for the root.
        sViewsWithIds.put(R.id.bottom_sheet, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomSheet;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this.
     */
    private long mDirtyFlags = -1L;
    public ViewWebViewPopupBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 3 is one above the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag after slot 0 is stored in the public rootLayout field.
        this.rootLayout.setTag(null);
        this.bottomSheet = (android.widget.LinearLayout) bindings[1];
        this.webView = (android.webkit.WebView) bindings[2];
        setRootTag(root);
        // Runs after every field is assigned: it sets the flag and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under one lock matches invalidateAll and
        // hasPendingBindings, which lock on the same object.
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
    public static ViewWebViewPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot) {
        // Supplies the default component from BindingUtil to the overload below.
        return inflate(inflater, roots, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWebViewPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot, @NonNull BindingComponent bindingComponent) {
        // BindingUtil inflates R.layout.view_web_view_popup and returns the typed binding.
        return BindingUtil.<ViewWebViewPopupBinding>inflate(inflater, R.layout.view_web_view_popup, roots, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewWebViewPopupBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // Throws if the view has no tag or a tag naming another layout.
        if (!"layout/view_web_view_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewWebViewPopupBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, because executeBindings tests no bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
