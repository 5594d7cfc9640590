package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

/**
 * Binds the layout tagged item_event, whose root is itself the single ImageView, so one field
 * covers the whole layout. The constructor takes slot 0 of a one-slot mapBindings array, clears
 * that view's tag, and marks the binding dirty. bind checks the tag first, and the dirty flag
 * links invalidateAll, executeBindings and hasPendingBindings.
 */
public class EventItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because there is no child view to map; only the root at slot 0 is read.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imageView;
    /**
     * -1 leaves the binding pending from creation until the constructor's invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;
    
    public EventItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Size 1 is enough since only slot 0, the root ImageView, is used.
        this.imageView = (ImageView)mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        // Clears the tag that bind compared against item_event, since this view is both the root
        // and imageView.
        this.imageView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static EventItemBinding bind(final View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static EventItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // Any other tag, including null, throws, because equals on the literal returns false for
        // null.
        if (!"layout/item_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock; no view is updated, so hasPendingBindings then
            // returns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 1 inside the lock, then requests a rebind outside it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
