/*
 * Gives typed access to a SquareImageView and three TextViews of the layout tagged
 * "layout/item_shop_0", plus its private root LinearLayout. bind() checks the tag, and the
 * constructor then fills the fields from the mapBindings array by the slots in sViewsWithIds and
 * calls invalidateAll. The instance lock guards mDirtyFlags, which invalidateAll, executeBindings
 * and hasPendingBindings share.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.view.SquareImageView;

import okeelive.com.R;

public class ItemShopBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    /**
     * Slots do not follow field order: timeTextView is 2, numDiamondTextView is 3 and nameTextView
     * is 4, matching the indices in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final SquareImageView imageView;
    public final TextView nameTextView;
    public final TextView numDiamondTextView;
    private final LinearLayout rootLayout;
    public final TextView timeTextView;
    private long mDirtyFlags;

    public ItemShopBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // Nonzero from the start, so hasPendingBindings is true before invalidateAll writes 1.
        this.mDirtyFlags = -1;
        // 5 holds the root and the four numbered ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the view with R.id.imageView is not a SquareImageView.
        this.imageView = (SquareImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView = (TextView) bindings[4];
        this.numDiamondTextView = (TextView) bindings[3];
        this.timeTextView = (TextView) bindings[2];
        this.setRootTag(root);
        invalidateAll();
    }

    public static ItemShopBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // Rejects any view whose tag is null or differs from this string.
        if (!"layout/item_shop_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopBinding(bindingComponent, view);
    }

    public static ItemShopBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.timeTextView, 2);
        sViewsWithIds.put(R.id.numDiamondTextView, 3);
        sViewsWithIds.put(R.id.nameTextView, 4);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping under the lock means an invalidateAll cannot fall between the read and the
            // reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, -1 or 1, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 1 and calls requestRebind() outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
