/*
 * Gives typed access to the views of the layout tagged "layout/item_hot_0": its root FrameLayout
 * and nine child views. bind() checks the root's tag, and then the constructor takes an array from
 * mapBindings. Slot 0 of that array is the root, slots 1 to 9 follow the numbers in sViewsWithIds,
 * and each slot is cast into a field. mDirtyFlags is guarded by the instance lock: the constructor
 * and invalidateAll make it nonzero, executeBindings resets it to 0, and hasPendingBindings tests
 * it.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;

import de.hdodenhof.circleimageview.CircleImageView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import okeelive.com.R;

public class ItemHotBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, and the constructor's indices must
     * match it; for example, R.id.avatar_frame is put as 6 and avatarFrame reads bindings[6].
     */
    private static final SparseIntArray sViewsWithIds;
    public final AvatarFrame avatarFrame;
    public final CircleImageView avatarImageView;
    public final TextView countViewerTextView;
    public final ImageView coverImageView;
    public final EqualizerView equalizerView;
    public final ImageView gameImageView;
    public final TextView locationTextView;
    public final TextView nameTextView;
    public final TextView statusTextView;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public ItemHotBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // -1 marks the new binding as pending until invalidateAll overwrites it with 1, and
        // hasPendingBindings treats both values as pending.
        this.mDirtyFlags = -1;
        // 10 is the nine mapped ids plus the root at slot 0, so the highest slot read below is 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatarFrame = (AvatarFrame) bindings[6];
        this.avatarImageView = (CircleImageView) bindings[5];
        this.countViewerTextView = (TextView) bindings[4];
        this.coverImageView = (ImageView) bindings[1];
        this.equalizerView = (EqualizerView) bindings[3];
        this.gameImageView = (ImageView) bindings[2];
        this.locationTextView = (TextView) bindings[9];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView = (TextView) bindings[7];
        this.statusTextView = (TextView) bindings[8];
        this.setRootTag(root);
        // Runs last, after every final field has been assigned.
        invalidateAll();
    }

    public static ItemHotBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // Because the comparison starts from the literal, an untagged view fails the check instead
        // of throwing NullPointerException.
        if (!"layout/item_hot_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotBinding(bindingComponent, view);
    }


    public static ItemHotBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImageView, 1);
        sViewsWithIds.put(R.id.gameImageView, 2);
        sViewsWithIds.put(R.id.equalizerView, 3);
        sViewsWithIds.put(R.id.countViewerTextView, 4);
        sViewsWithIds.put(R.id.avatarImageView, 5);
        sViewsWithIds.put(R.id.avatar_frame, 6);
        sViewsWithIds.put(R.id.nameTextView, 7);
        sViewsWithIds.put(R.id.statusTextView, 8);
        sViewsWithIds.put(R.id.locationTextView, 9);
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset in one synchronized step. An invalidateAll that races this call
        // is either consumed here or stays set for hasPendingBindings().
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the constructor's -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are set to 1 under the lock, and requestRebind() is called only after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
