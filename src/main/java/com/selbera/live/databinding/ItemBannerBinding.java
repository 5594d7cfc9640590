package com.selbera.live.databinding;

import android.binding.d_2;
import android.binding.e_2;
import android.binding.j;
import android.util.SparseIntArray;
import android.view.View;

import com.synnapps.carouselview.CarouselView;

/**
 * Binding for the layout tagged "layout/item_banner_0", whose only view is the root CarouselView
 * at slot 0.
 */
public class ItemBannerBinding extends j {

    private static final j.b_2 sIncludes = null;
    /**
     * Null since no child has a slot. The count of 1 in the constructor reads the root only.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final CarouselView rootView;
    private long dirtyFlags = -1;

    public ItemBannerBinding(d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.rootView = (CarouselView) a(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        // With the tag cleared, bind() on this root a second time throws.
        this.rootView.setTag(null);
        a(view);
        h();
    }

    public static ItemBannerBinding bind(View view, d_2 bindingComponent) {
        // A missing tag is null and fails this check without a NullPointerException.
        if ("layout/item_banner_0".equals(view.getTag())) {
            return new ItemBannerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemBannerBinding bind(View view) {
        return bind(view, e_2.a());
    }

    // marks the bindings dirty and schedules a rebind
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets to 0 under the lock shared with h() and c().
            this.dirtyFlags = 0L;
        }
    }
}
