/*
 * Gives typed access to the views of the layout tagged item_free_coin: title and content text, an
 * action button with its text, a share-link container with its link text, and the root layout. The
 * constructor casts seven mapBindings slots into fields using the id table and clears the root's
 * tag. Both bind overloads check the tag before constructing. The dirty flag passes between
 * invalidateAll, executeBindings and hasPendingBindings under the object's lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import okeelive.com.R;

public class FreeCoinItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 for the child views; slot 0 is the root, which has no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout actionButton;
    public final TextView actionTextView;
    public final TextView contentTextView;
    public final TextView linkTextView;
    /**
     * -1 means a binding is pending from creation; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final LinearLayout shareLinkView;
    public final TextView titleTextView;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.contentTextView, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
        sViewsWithIds.put(R.id.actionTextView, 4);
        sViewsWithIds.put(R.id.shareLinkView, 5);
        sViewsWithIds.put(R.id.linkTextView, 6);
    }
    
    public FreeCoinItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Size 7 must stay above the highest slot read, 6 for linkTextView. Slots 3 and 5 are
        // LinearLayouts and the rest are TextViews, so the casts below must follow that.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 7, FreeCoinItemBinding.sIncludes, FreeCoinItemBinding.sViewsWithIds);
        this.actionButton = (LinearLayout)mapBindings[3];
        this.actionTextView = (TextView)mapBindings[4];
        this.contentTextView = (TextView)mapBindings[2];
        this.linkTextView = (TextView)mapBindings[6];
        (this.rootLayout = (LinearLayout)mapBindings[0]).setTag(null);
        this.shareLinkView = (LinearLayout)mapBindings[5];
        this.titleTextView = (TextView)mapBindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static FreeCoinItemBinding bind(final View view) {
        // Passes BindingUtil's default component so this path runs the same tag check.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static FreeCoinItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // Rejects a mismatched or missing tag; equals on the literal returns false for null.
        if (!"layout/item_free_coin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FreeCoinItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copy-and-clear under the lock with no view writes, so the only effect is that
            // hasPendingBindings turns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Nonzero means pending: true after construction or invalidateAll.
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    public void invalidateAll() {
        // Overwrites the flag with 1 and requests a rebind outside the lock.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
