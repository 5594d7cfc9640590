/*
 * Gives typed access to a TextView, a support-library RecyclerView and the public root
 * LinearLayout of the layout tagged "layout/item_shop_cat_0". bind() checks the tag, the
 * constructor reads slots 0 to 2 of the mapBindings array as numbered in sViewsWithIds, and
 * invalidateAll marks the binding pending. mDirtyFlags is guarded by the instance lock;
 * executeBindings clears it and hasPendingBindings tests it.
 */
package com.selbera.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import okeelive.com.R;

public class ItemShopCatBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView catNameTextView;
    public final RecyclerView catRecyclerView;
    private long mDirtyFlags;
    public final LinearLayout rootLayout;

    public ItemShopCatBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // -1 keeps hasPendingBindings true until invalidateAll overwrites it with 1.
        this.mDirtyFlags = -1;
        // 3 is the root plus the two numbered ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.catNameTextView = (TextView) bindings[1];
        // Throws ClassCastException if the view with R.id.catRecyclerView is not a support-library
        // RecyclerView.
        this.catRecyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public static ItemShopCatBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // A null or different tag throws here, before any binding exists.
        if (!"layout/item_shop_cat_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopCatBinding(bindingComponent, view);
    }

    public static ItemShopCatBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.catNameTextView, 1);
        sViewsWithIds.put(R.id.catRecyclerView, 2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Afterwards, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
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

    /**
     * Sets the flags to 1, then calls requestRebind() after releasing the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
