/*
 * Binds a layout that consists of a single CarouselView root, which is exposed as rootView. bind()
 * requires the tag "layout/item_banner_0", and a one-value dirty flag is set, tested and cleared
 * under the object's monitor.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.synnapps.carouselview.CarouselView;

public class ItemBannerBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map, so the root in slot 0 is the only view that mapBindings hands back.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final CarouselView rootView;
    private long dirtyFlags = -1;

    public ItemBannerBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The root must be a CarouselView, or this cast throws.
        this.rootView = (CarouselView) mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ItemBannerBinding bind(View view, BindingComponent bindingComponent) {
        // A null or different tag throws the RuntimeException below.
        if ("layout/item_banner_0".equals(view.getTag())) {
            return new ItemBannerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Uses BindingUtil's default component.
     */
    public static ItemBannerBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Resets to 0 under the lock shared with invalidateAll() and hasPendingBindings().
            this.dirtyFlags = 0L;
        }
    }
}
