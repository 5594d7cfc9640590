/*
 * Gives typed access to the views of the layout tagged item_friend_horizontal: a top image, an
 * avatar image with its frame, and the root layout. The constructor casts four mapBindings slots
 * into fields using the id table and clears the root's tag. The bind overloads check the tag
 * before constructing, the one-argument form with the default component. invalidateAll,
 * executeBindings and hasPendingBindings share the dirty flag under the object's lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selbera.live.ui.shop.AvatarFrame;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class FriendHorizontalItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three child ids to slots 1 to 3; the root at slot 0 has no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AvatarFrame avatarFrame;
    public final CircleImageView avatarImageView;
    /**
     * -1 keeps the binding pending from creation; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final ImageView topImageView;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topImageView, 1);
        sViewsWithIds.put(R.id.avatarImageView, 2);
        sViewsWithIds.put(R.id.avatar_frame, 3);
    }
    
    public FriendHorizontalItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Size 4 covers slots 0 to 3. Slot 2 must be a CircleImageView and slot 3 an AvatarFrame
        // for the casts below to succeed.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 4, FriendHorizontalItemBinding.sIncludes, FriendHorizontalItemBinding.sViewsWithIds);
        this.avatarFrame = (AvatarFrame)mapBindings[3];
        this.avatarImageView = (CircleImageView)mapBindings[2];
        (this.rootLayout = (RelativeLayout)mapBindings[0]).setTag(null);
        this.topImageView = (ImageView)mapBindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static FriendHorizontalItemBinding bind(final View view) {
        // Uses the default component from BindingUtil and the shared tag check.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static FriendHorizontalItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // A null tag fails too, since equals on the literal returns false for null.
        if (!"layout/item_friend_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendHorizontalItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Clears the flag under the lock; no view values are set, so hasPendingBindings then
            // returns false.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero flag, including the initial -1.
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1, then calls requestRebind outside the lock.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
