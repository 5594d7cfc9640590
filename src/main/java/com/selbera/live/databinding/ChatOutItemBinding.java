/*
 * Gives typed access to the views of the layout tagged item_chat_out: a resend button container,
 * sending, content and time text, and the root layout. The constructor fills a five-slot array
 * through mapBindings, casts each slot into its field, and clears the root's tag. Both bind
 * overloads share one tag check, the one-argument form using the default component. The dirty flag
 * passes between invalidateAll, executeBindings and hasPendingBindings under the object's lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okeelive.com.R;

public class ChatOutItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 4; the root at slot 0 has no id entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView contentTextView;
    /**
     * -1 means pending until the first executeBindings; the constructor's invalidateAll narrows it
     * to 1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final LinearLayout resendButton;
    public final TextView sendingTextView;
    public final TextView timeTextView;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resendButton, 1);
        sViewsWithIds.put(R.id.sendingTextView, 2);
        sViewsWithIds.put(R.id.contentTextView, 3);
        sViewsWithIds.put(R.id.timeTextView, 4);
    }
    
    public ChatOutItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // The size 5 must stay above the highest slot read, 4, which here is timeTextView.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 5, ChatOutItemBinding.sIncludes, ChatOutItemBinding.sViewsWithIds);
        this.contentTextView = (TextView)mapBindings[3];
        (this.rootLayout = (RelativeLayout)mapBindings[0]).setTag(null);
        this.resendButton = (LinearLayout)mapBindings[1];
        this.sendingTextView = (TextView)mapBindings[2];
        this.timeTextView = (TextView)mapBindings[4];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static ChatOutItemBinding bind(final View view) {
        // Uses BindingUtil's default component and defers to the two-argument overload for the tag
        // check.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static ChatOutItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // Any other layout's tag, or a null tag, ends in a RuntimeException that shows the tag
        // actually found.
        if (!"layout/item_chat_out_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatOutItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock; no view values are set, so afterwards
            // hasPendingBindings returns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True for any nonzero flag, including the initial -1.
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    public void invalidateAll() {
        // Sets the flag to 1 rather than adding bits, then calls requestRebind outside the lock.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
