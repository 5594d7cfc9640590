/*
 * Gives typed access to the views of the layout tagged item_gift: an image, a currency image, coin
 * and name text, and a public root layout. The constructor casts five mapBindings slots into
 * fields by the id table, clearing the root's tag first. Both bind overloads check the tag before
 * constructing. The dirty flag links invalidateAll, executeBindings and hasPendingBindings under
 * the object's lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okeelive.com.R;

public class GiftItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps child ids to slots 1 through 4; the root at slot 0 is read without an entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView currencyImageView;
    public final ImageView imageView;
    public final TextView nameTextView;
    public final TextView numCoinTextView;
    /**
     * -1 leaves a binding pending from creation until the constructor's invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.currencyImageView, 2);
        sViewsWithIds.put(R.id.numCoinTextView, 3);
        sViewsWithIds.put(R.id.nameTextView, 4);
    }
    
    public GiftItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Size 5 must exceed the highest slot read, 4 for nameTextView.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 5, GiftItemBinding.sIncludes, GiftItemBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout)mapBindings[0]).setTag(null);
        // Slot 2 holds the currency image and slot 3 the coin text; the casts must keep these
        // types in step with the table.
        this.currencyImageView = (ImageView)mapBindings[2];
        this.imageView = (ImageView)mapBindings[1];
        this.nameTextView = (TextView)mapBindings[4];
        this.numCoinTextView = (TextView)mapBindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static GiftItemBinding bind(final View view) {
        // Passes the default component so the tag check in the other overload still runs.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static GiftItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // A missing tag fails as well, because equals on the literal returns false for null.
        if (!"layout/item_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GiftItemBinding(bindingComponent, view);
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
        // Sets the flag to exactly 1, then requests a rebind outside the lock.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
