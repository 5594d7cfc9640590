/*
 * Provides typed access to the view_tutorial layout: a root LinearLayout, four tutorial panels and
 * one text view. The layout can be inflated through the static inflate methods or an existing view
 * can be wrapped with bind. Both paths end in the constructor, which fills a 6-slot array through
 * mapBindings and casts each slot into a field. No variables are bound, so the dirty-flag methods
 * only track pending rebinds.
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

public class ViewTutorialBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The panels do not take slots in name order: tutorial4View is slot 5, because textView14
        // takes slot 4.
        sViewsWithIds.put(R.id.tutorial1View, 1);
        sViewsWithIds.put(R.id.tutorial2View, 2);
        sViewsWithIds.put(R.id.tutorial3View, 3);
        sViewsWithIds.put(R.id.textView14, 4);
        sViewsWithIds.put(R.id.tutorial4View, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.LinearLayout tutorial1View;
    @NonNull
    public final android.widget.LinearLayout tutorial2View;
    @NonNull
    public final android.widget.LinearLayout tutorial3View;
    @NonNull
    public final android.widget.LinearLayout tutorial4View;

    /**
     * All bits are set at first; invalidateAll replaces this before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    public ViewTutorialBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 6 covers slots 0 to 5. Slot 0 is the root, which the constructor reads even
        // though the table has no entry for it.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once slot 0 has been assigned to the public rootLayout field.
        this.rootLayout.setTag(null);
        this.textView14 = (android.widget.TextView) bindings[4];
        this.tutorial1View = (android.widget.LinearLayout) bindings[1];
        this.tutorial2View = (android.widget.LinearLayout) bindings[2];
        this.tutorial3View = (android.widget.LinearLayout) bindings[3];
        this.tutorial4View = (android.widget.LinearLayout) bindings[5];
        setRootTag(root);
        // Called after every field is set; it flags the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The swap under the lock keeps it consistent with invalidateAll and hasPendingBindings,
        // which lock on the same object.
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
    public static ViewTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot) {
        // Uses the default binding component and then follows the same path as the four-argument
        // overload.
        return inflate(inflater, roots, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot, @NonNull BindingComponent bindingComponent) {
        // Inflates R.layout.view_tutorial through BindingUtil, which builds and returns the
        // binding.
        return BindingUtil.<ViewTutorialBinding>inflate(inflater, R.layout.view_tutorial, roots, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTutorialBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // Throws if the view's tag is absent or names another layout.
        if (!"layout/view_tutorial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTutorialBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // The exact bit does not matter here, only that the value is nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
