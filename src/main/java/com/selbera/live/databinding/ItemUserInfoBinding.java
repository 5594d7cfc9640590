/*
 * Binds one user-info row by locating its fourteen views once, in the constructor, and keeping
 * them in final fields. They are rank and top views, avatar and frame, level and name, a status
 * area with action icon and text, a VIP view, coin and diamond counts, and a block-chat button.
 * viewsWithIds pairs each child id with a slot in the mapBindings array, and slot 0 is the root
 * LinearLayout. dirtyFlags records whether a rebind is pending: invalidateAll() sets it,
 * executeBindings() clears it, and no view content is written here.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.view.vip.VipView;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class ItemUserInfoBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * Thirteen ids take slots 1 to 13. The view types the layout uses at these ids must match the
     * constructor's casts, or construction throws a ClassCastException.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rankTextView, 1);
        viewsWithIds.put(R.id.topImageView, 2);
        viewsWithIds.put(R.id.avatarImageView, 3);
        viewsWithIds.put(R.id.avatar_frame, 4);
        viewsWithIds.put(R.id.levelTextView, 5);
        viewsWithIds.put(R.id.nameTextView, 6);
        viewsWithIds.put(R.id.statusView, 7);
        viewsWithIds.put(R.id.actionImageView, 8);
        viewsWithIds.put(R.id.statusTextView, 9);
        viewsWithIds.put(R.id.vipView, 10);
        viewsWithIds.put(R.id.numCoinTextView, 11);
        viewsWithIds.put(R.id.numDiamondTextView, 12);
        viewsWithIds.put(R.id.blockChatButton, 13);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending even before invalidateAll() runs.
     */
    private long dirtyFlags = -1L;
    public final ImageView actionImageView;
    public final AvatarFrame avatarFrame;
    public final CircleImageView avatarImageView;
    public final ImageView blockChatButton;
    public final TextView levelTextView;
    private final LinearLayout rootLayout;
    public final TextView nameTextView;
    public final TextView numCoinTextView;
    public final TextView numDiamondTextView;
    public final TextView rankTextView;
    public final TextView statusTextView;
    public final LinearLayout statusView;
    public final ImageView topImageView;
    public final VipView vipView;

    public ItemUserInfoBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        // 14 slots cover index 0, the root, plus the 13 mapped ids; the highest slot read below is
        // bindings[13].
        final Object[] bindings = mapBindings(component, view, 14, 
            includes, viewsWithIds);
        this.actionImageView = ((ImageView) bindings[8]);
        this.avatarFrame = ((AvatarFrame) bindings[4]);
        this.avatarImageView = ((CircleImageView) bindings[3]);
        this.blockChatButton = ((ImageView) bindings[13]);
        this.levelTextView = ((TextView) bindings[5]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the tag on the root layout read from slot 0; bind() reads the view's tag before
        // it calls this constructor.
        this.rootLayout.setTag(null);
        this.nameTextView = ((TextView) bindings[6]);
        this.numCoinTextView = ((TextView) bindings[11]);
        this.numDiamondTextView = ((TextView) bindings[12]);
        this.rankTextView = ((TextView) bindings[1]);
        this.statusTextView = ((TextView) bindings[9]);
        this.statusView = ((LinearLayout) bindings[7]);
        this.topImageView = ((ImageView) bindings[2]);
        this.vipView = ((VipView) bindings[10]);
        setRootTag(view);
        // Moves dirtyFlags from its initial -1 to 1 and requests a rebind, so hasPendingBindings()
        // stays true until executeBindings() runs.
        invalidateAll();
    }
    
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public static ItemUserInfoBinding bind(View view, android.binding.BindingComponent component) {
        // Only the exact tag string passes. A null tag, or another layout's tag, throws before the
        // constructor reads any slot.
        if (!"layout/item_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserInfoBinding(component, view);
    }
    public static ItemUserInfoBinding bind(View view) {
        // Uses the default component from BindingUtil; pass one to the two-argument form to use
        // another.
        return bind(view, android.binding.BindingUtil.getDefaultComponent());
    }
    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the new flag is already visible to
        // hasPendingBindings() when the rebind is requested.
        requestRebind();
    }

}
