/*
 * Binds the small view_video_loading layout: a RelativeLayout root holding a cover image and a
 * loading image. The constructor has mapBindings fill a 3-slot array, with the root in slot 0, and
 * stores each slot in a field. Instances come from inflate or from bind after a tag check. No
 * variables are bound, so invalidateAll and executeBindings only set and clear the pending flag.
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

public class ViewVideoLoadingBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two child views take slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(R.id.coverImageView, 1);
        sViewsWithIds.put(R.id.videoLoadingImageView, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView coverImageView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ImageView videoLoadingImageView;

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces this.
     */
    private long mDirtyFlags = -1L;
    public ViewVideoLoadingBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 3 covers slots 0 to 2, one more than the highest slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coverImageView = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag after the public rootLayout field has taken slot 0.
        this.rootLayout.setTag(null);
        this.videoLoadingImageView = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        // Comes after all field assignments, so the rebind it requests never sees a null field.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags in one locked step, so a concurrent invalidateAll is not
        // lost.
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
    public static ViewVideoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot) {
        // Supplies the default component from BindingUtil and delegates to the four-argument form.
        return inflate(inflater, roots, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVideoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot, @NonNull BindingComponent bindingComponent) {
        // Inflates R.layout.view_video_loading through BindingUtil and returns the typed binding.
        return BindingUtil.<ViewVideoLoadingBinding>inflate(inflater, R.layout.view_video_loading, roots, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewVideoLoadingBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // A missing tag or one naming another layout throws here.
        if (!"layout/view_video_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewVideoLoadingBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
