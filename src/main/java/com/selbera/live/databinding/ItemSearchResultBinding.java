/*
 * Gives typed access to ten child views of the layout tagged "layout/item_search_result_0", among
 * them a CircleImageView and an EqualizerView, and to its private root LinearLayout. bind(View,
 * BindingComponent) checks the tag before the constructor casts the mapBindings array into fields
 * by the slots in sViewsWithIds. mDirtyFlags is guarded by the instance lock. It is set nonzero at
 * construction and by invalidateAll, and executeBindings clears it.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import okeelive.com.R;

public class ItemSearchResultBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here set the constructor's indices; for example, R.id.relImageView is 10, the
     * highest slot, and is read into relImageView.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView actionImageView;
    public final CircleImageView avatarImageView;
    public final EqualizerView equalizerView;
    public final TextView levelTextView;
    public final TextView nameTextView;
    public final TextView numCoinTextView;
    public final TextView rankTextView;
    public final ImageView relImageView;
    private final LinearLayout rootLayout;
    public final TextView statusTextView;
    public final ImageView topImageView;
    private long mDirtyFlags;

    public ItemSearchResultBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // -1 is nonzero, so the binding is pending from the start, and invalidateAll then writes
        // 1.
        this.mDirtyFlags = -1;
        // 11 covers the root at slot 0 and ten ids up to slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.actionImageView = (ImageView) bindings[6];
        this.avatarImageView = (CircleImageView) bindings[3];
        // Throws ClassCastException if the view with R.id.equalizerView is not an EqualizerView.
        this.equalizerView = (EqualizerView) bindings[9];
        this.levelTextView = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is dropped only after bind() has matched it and mapBindings has the root.
        this.rootLayout.setTag(null);
        this.nameTextView = (TextView) bindings[5];
        this.numCoinTextView = (TextView) bindings[8];
        this.rankTextView = (TextView) bindings[1];
        this.relImageView = (ImageView) bindings[10];
        this.statusTextView = (TextView) bindings[7];
        this.topImageView = (ImageView) bindings[2];
        this.setRootTag(root);
        // Called last, so requestRebind() runs after all eleven fields are assigned.
        invalidateAll();
    }

    public static ItemSearchResultBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // The caller must supply the BindingComponent, and a view without this exact tag throws
        // before the component is used.
        if (!"layout/item_search_result_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchResultBinding(bindingComponent, view);
    }



    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rankTextView, 1);
        sViewsWithIds.put(R.id.topImageView, 2);
        sViewsWithIds.put(R.id.avatarImageView, 3);
        sViewsWithIds.put(R.id.levelTextView, 4);
        sViewsWithIds.put(R.id.nameTextView, 5);
        sViewsWithIds.put(R.id.actionImageView, 6);
        sViewsWithIds.put(R.id.statusTextView, 7);
        sViewsWithIds.put(R.id.numCoinTextView, 8);
        sViewsWithIds.put(R.id.equalizerView, 9);
        sViewsWithIds.put(R.id.relImageView, 10);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After the reset, hasPendingBindings is false until invalidateAll runs again.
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
     * Sets 1 under the lock, then calls requestRebind() after releasing it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
