/*
 * Gives typed access to the views of the layout tagged item_conversation: avatar image and frame,
 * title, time, content and unread text, and the root layout. The constructor fills a seven-slot
 * array via mapBindings, casts each slot by the id table into its field, and clears the root's
 * tag. Both bind overloads check the layout tag before constructing, the one-argument form using
 * the default component. The dirty flag moves from invalidateAll to executeBindings, and
 * hasPendingBindings reports on it, under the object's lock.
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

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class ConversationItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 1 to 6; the root at slot 0 is read without an id entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AvatarFrame avatarFrame;
    public final CircleImageView avatarImageView;
    public final TextView contentTextView;
    /**
     * Starts at -1 so a binding is pending right away; the constructor's invalidateAll then sets
     * it to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TextView timeTextView;
    public final TextView titleTextView;
    public final TextView unreadTextView;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImageView, 1);
        sViewsWithIds.put(R.id.avatar_frame, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.timeTextView, 4);
        sViewsWithIds.put(R.id.contentTextView, 5);
        sViewsWithIds.put(R.id.unreadTextView, 6);
    }
    
    public ConversationItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Size 7 must exceed the highest slot read, 6 for unreadTextView. A mismatch between a
        // table slot and a cast below throws ClassCastException or binds the wrong view.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 7, ConversationItemBinding.sIncludes, ConversationItemBinding.sViewsWithIds);
        this.avatarFrame = (AvatarFrame)mapBindings[2];
        this.avatarImageView = (CircleImageView)mapBindings[1];
        this.contentTextView = (TextView)mapBindings[5];
        (this.rootLayout = (LinearLayout)mapBindings[0]).setTag(null);
        this.timeTextView = (TextView)mapBindings[4];
        this.titleTextView = (TextView)mapBindings[3];
        this.unreadTextView = (TextView)mapBindings[6];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static ConversationItemBinding bind(final View view) {
        // Supplies BindingUtil's default component and reuses the two-argument tag check.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static ConversationItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // Rejects views from other layouts and untagged views alike, since equals on the literal
        // returns false for null.
        if (!"layout/item_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConversationItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock and writes nothing to the views, so
            // hasPendingBindings then returns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Nonzero means pending: true after construction or invalidateAll, false after
        // executeBindings.
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    public void invalidateAll() {
        // Sets the flag to 1 inside the lock, then requests the rebind outside it.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
