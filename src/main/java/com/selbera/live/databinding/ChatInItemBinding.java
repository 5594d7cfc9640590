/*
 * Gives typed access to the views of the layout tagged item_chat_in: an avatar container, avatar
 * image and frame, content and time text, and the root layout. The constructor fills a six-slot
 * array through mapBindings using the id table, casts each slot into a field, and clears the
 * root's tag. Both bind paths reject a view whose tag names another layout; the one-argument form
 * supplies the default component. invalidateAll sets the dirty flag, executeBindings clears it,
 * and hasPendingBindings reads it, all under the object's lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class ChatInItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 come from this table; slot 0, the root layout, has no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout avatarContainer;
    public final AvatarFrame avatarFrame;
    public final CircleImageView avatarImageView;
    public final TextView contentTextView;
    /**
     * -1 marks the binding as pending from creation; the constructor's invalidateAll then sets it
     * to 1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final TextView timeTextView;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_container, 1);
        sViewsWithIds.put(R.id.avatarImageView, 2);
        sViewsWithIds.put(R.id.avatar_frame, 3);
        sViewsWithIds.put(R.id.contentTextView, 4);
        sViewsWithIds.put(R.id.timeTextView, 5);
    }
    
    public ChatInItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Size 6 covers slots 0 through 5. Each cast below must fit the view at its slot; for
        // example, slot 2 must hold a CircleImageView for avatarImageView.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 6, ChatInItemBinding.sIncludes, ChatInItemBinding.sViewsWithIds);
        this.avatarContainer = (FrameLayout)mapBindings[1];
        this.avatarFrame = (AvatarFrame)mapBindings[3];
        this.avatarImageView = (CircleImageView)mapBindings[2];
        this.contentTextView = (TextView)mapBindings[4];
        (this.rootLayout = (RelativeLayout)mapBindings[0]).setTag(null);
        this.timeTextView = (TextView)mapBindings[5];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static ChatInItemBinding bind(final View view) {
        // Passes the default component from BindingUtil, so both overloads go through the same tag
        // check.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static ChatInItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // A missing tag also fails here, since equals on the literal returns false for null.
        if (!"layout/item_chat_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatInItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copies and clears the flag under the lock without touching any view, so the only
            // visible effect is that hasPendingBindings turns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Nonzero means pending: true right after construction or invalidateAll, false after
        // executeBindings.
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    /**
     * Replaces the flag with 1 inside the lock, then requests the rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
