/*
 * Gives typed access to the root LinearLayout and five child views, including a LikeView, of the
 * layout tagged "layout/item_like_page_0". After bind() checks the tag, the constructor casts each
 * slot of the mapBindings array into a field, using the slot numbers from sViewsWithIds. It then
 * marks the binding pending. executeBindings and hasPendingBindings share mDirtyFlags under the
 * instance lock.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.share.widget.LikeView;

import okeelive.com.R;

public class ItemLikePageBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView contentTextView;
    public final LinearLayout likeButton;
    public final TextView likeTextView;
    public final LikeView likeView;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView titleTextView;

    public ItemLikePageBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // Starts nonzero, so hasPendingBindings is true even before invalidateAll sets the value
        // to 1.
        this.mDirtyFlags = -1;
        // 6 is the five ids in sViewsWithIds plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentTextView = (TextView) bindings[2];
        this.likeButton = (LinearLayout) bindings[3];
        this.likeTextView = (TextView) bindings[4];
        // Throws ClassCastException if the view with R.id.likeView is not a LikeView.
        this.likeView = (LikeView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Cleared only after bind() has checked the tag and mapBindings has taken the root.
        this.rootLayout.setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.setRootTag(root);
        invalidateAll();
    }

    public static ItemLikePageBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // The tag must equal this exact string, and a missing tag also lands in the exception
        // branch.
        if (!"layout/item_like_page_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLikePageBinding(bindingComponent, view);
    }

    public static ItemLikePageBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.contentTextView, 2);
        sViewsWithIds.put(R.id.likeButton, 3);
        sViewsWithIds.put(R.id.likeTextView, 4);
        sViewsWithIds.put(R.id.likeView, 5);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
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
     * Sets 1 under the lock, then calls requestRebind() without holding it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
