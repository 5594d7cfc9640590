/*
 * Gives list-item code typed references to one chat row: a level text view, an avatar frame, a VIP
 * view and a content text view under a LinearLayout root. The static map assigns the slots, and
 * the constructor copies mapBindings' five slots into the fields. bind() accepts only the tag
 * "layout/item_chat_0". invalidateAll() sets dirtyFlags, hasPendingBindings() tests it and
 * executeBindings() clears it, always while holding this object's monitor.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.view.vip.VipView;

import okeelive.com.R;

public class ItemChatBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the layout's order, not the field order: levelTextView 1, avatar_frame
     * 2, vipView 3 and contentTextView 4.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AvatarFrame avatarFrame;
    public final TextView contentTextView;
    public final TextView levelTextView;
    private final LinearLayout rootView;
    public final VipView vipView;
    /**
     * All bits set at first. The constructor's invalidateAll() replaces this with 1.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.levelTextView, 1);
        sViewsWithIds.put(R.id.avatar_frame, 2);
        sViewsWithIds.put(R.id.vipView, 3);
        sViewsWithIds.put(R.id.contentTextView, 4);
    }

    public ItemChatBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        // The avatar_frame id maps to the avatarFrame field through slot 2. The view there must be
        // an AvatarFrame, or the cast throws.
        this.avatarFrame = (AvatarFrame) bindings[2];
        this.contentTextView = (TextView) bindings[4];
        this.levelTextView = (TextView) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.vipView = (VipView) bindings[3];
        setRootTag(view);
        // Called after all the fields are assigned.
        invalidateAll();
    }

    public static ItemChatBinding bind(View view, BindingComponent bindingComponent) {
        // Only this exact tag builds a binding. Any other value, null included, throws.
        if ("layout/item_chat_0".equals(view.getTag())) {
            return new ItemChatBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Passes BindingUtil's default component to the overload above.
     */
    public static ItemChatBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind() runs without the monitor held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the 1 written by invalidateAll() both report pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets to 0 under the lock used by invalidateAll() and hasPendingBindings(), so hasPendingBindings() is false until the next invalidateAll().
            this.dirtyFlags = 0L;
        }
    }
}
