/*
 * Gives typed access to the views of the layout tagged item_daily_login_reward: day and coin text,
 * two images, a progress bar field named animation, and the root layout. The constructor casts six
 * mapBindings slots into fields according to the id table and clears the root's tag. Unlike
 * several sibling bindings, rootLayout here is public. The bind overloads check the tag first, and
 * the dirty flag is shared by invalidateAll, executeBindings and hasPendingBindings under the
 * object's lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import okeelive.com.R;

public class DailyLoginRewardItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps child ids to slots 1 through 5; the root at slot 0 is outside the table.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ProgressBar animation;
    public final TextView dayTextView;
    public final ImageView gettedImageView;
    public final ImageView imageView;
    public final TextView numCoinTextView;
    /**
     * -1 marks a binding as pending before the first executeBindings; the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayTextView, 1);
        sViewsWithIds.put(R.id.gettedImageView, 2);
        sViewsWithIds.put(R.id.animation, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.numCoinTextView, 5);
    }
    
    public DailyLoginRewardItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // The size 6 covers slots 0 to 5. Slot 3 must hold a ProgressBar and slot 4 an ImageView,
        // or the casts below throw ClassCastException.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 6, DailyLoginRewardItemBinding.sIncludes, DailyLoginRewardItemBinding.sViewsWithIds);
        this.animation = (ProgressBar)mapBindings[3];
        this.dayTextView = (TextView)mapBindings[1];
        this.gettedImageView = (ImageView)mapBindings[2];
        this.imageView = (ImageView)mapBindings[4];
        this.numCoinTextView = (TextView)mapBindings[5];
        (this.rootLayout = (LinearLayout)mapBindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static DailyLoginRewardItemBinding bind(final View view) {
        // Uses the default component from BindingUtil and the same tag check as the other
        // overload.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static DailyLoginRewardItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // A null tag fails as well, since equals on the literal returns false for null.
        if (!"layout/item_daily_login_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DailyLoginRewardItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copies and clears the flag under the lock without setting any view value, so
            // afterwards hasPendingBindings returns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True for any nonzero flag, such as the initial -1 or the 1 from invalidateAll.
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    public void invalidateAll() {
        // Replaces the flag with 1, then requests a rebind after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
