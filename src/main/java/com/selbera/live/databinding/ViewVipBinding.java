/*
 * Binds the view_vip layout, a RelativeLayout root holding a title image and a SquareRatingView.
 * The constructor has mapBindings fill a 3-slot array, with slot 0 as the root, and casts the two
 * children into public fields. The rating field must be the custom SquareRatingView class in the
 * layout, or the cast fails. Instances come from inflate or from a tag-checked bind. The dirty
 * flags only record whether a rebind is pending.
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

public class ViewVipBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The title image takes slot 1 and the rating view takes slot 2. The constructor reads the
        // root from slot 0 without a table entry.
        sViewsWithIds.put(R.id.titleImageView, 1);
        sViewsWithIds.put(R.id.squareRatingView, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.selbera.live.view.SquareRatingView squareRatingView;
    @NonNull
    public final android.widget.ImageView titleImageView;

    /**
     * All bits are set at first, until the constructor's invalidateAll replaces them.
     */
    private long mDirtyFlags = -1L;
    public ViewVipBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 3 is one more than the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once the root has been captured in rootLayout.
        this.rootLayout.setTag(null);
        this.squareRatingView = (com.selbera.live.view.SquareRatingView) bindings[2];
        this.titleImageView = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        // Runs after the fields are set: it marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Taking the flags under the lock matches how invalidateAll and hasPendingBindings access
        // them.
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
    public static ViewVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot) {
        // Passes BindingUtil's default component to the full inflate overload.
        return inflate(inflater, roots, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot, @NonNull BindingComponent bindingComponent) {
        // BindingUtil inflates R.layout.view_vip and returns a binding of this type.
        return BindingUtil.<ViewVipBinding>inflate(inflater, R.layout.view_vip, roots, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewVipBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // Throws for an untagged view or one from a different layout.
        if (!"layout/view_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewVipBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // Only the value being nonzero matters to hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
