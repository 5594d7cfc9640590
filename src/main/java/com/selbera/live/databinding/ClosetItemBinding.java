/*
 * Gives typed access to the views of the layout tagged item_closet: a square image, three
 * auto-resizing text views, a use button, and the root layout. The constructor casts six slots
 * from mapBindings into fields, guided by the id table, and clears the root's tag. The bind
 * overloads verify the tag first, the one-argument form with the default component. invalidateAll,
 * executeBindings and hasPendingBindings share the dirty flag under the object's lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.view.SquareImageView;
import com.selbera.live.view.AutoResizeTextView;

import okeelive.com.R;

public class ClosetItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 5 for the child views; the root LinearLayout takes slot 0 without an
     * entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final SquareImageView imageView;
    public final AutoResizeTextView nameTextView;
    /**
     * -1 makes the binding pending from creation; invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final Button useButton;
    public final AutoResizeTextView timeTextView;
    public final AutoResizeTextView usingTextView;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.timeTextView, 2);
        sViewsWithIds.put(R.id.nameTextView, 3);
        sViewsWithIds.put(R.id.useButton, 4);
        sViewsWithIds.put(R.id.usingTextView, 5);
    }
    
    public ClosetItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // The array size 6 covers slot 0 for the root plus the five table slots. Note that
        // timeTextView takes slot 2 and nameTextView slot 3, the reverse of their field order.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 6, ClosetItemBinding.sIncludes, ClosetItemBinding.sViewsWithIds);
        this.imageView = (SquareImageView)mapBindings[1];
        (this.rootLayout = (LinearLayout)mapBindings[0]).setTag(null);
        this.nameTextView = (AutoResizeTextView)mapBindings[3];
        this.timeTextView = (AutoResizeTextView)mapBindings[2];
        this.useButton = (Button)mapBindings[4];
        this.usingTextView = (AutoResizeTextView)mapBindings[5];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static ClosetItemBinding bind(final View view) {
        // Delegates with BindingUtil's default component, so the tag check is not skipped.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static ClosetItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // A null tag also fails, because equals on the literal returns false for null.
        if (!"layout/item_closet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClosetItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copy-and-clear under the lock; no view receives a value, so the only result is that
            // hasPendingBindings turns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock shared with its writers; nonzero means pending.
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    public void invalidateAll() {
        // Overwrites the flag with 1, then requests a rebind outside the synchronized block.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
