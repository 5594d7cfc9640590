/*
 * Gives typed access to a TabLayout and a ViewPager inside a CoordinatorLayout root. The id table
 * places tabs at slot 1 and viewpager at slot 2, mapBindings fills three slots with the root at 0,
 * and the constructor invalidates so a rebind is requested. No view is bound to data, so
 * executeBindings only clears the dirty flag, and callers connect the tabs to the pager
 * themselves.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import okeelive.com.R;

public class TopBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids tabs and viewpager are read into tabLayout and viewPager; two ids plus the root
        // give the count 3.
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.tabs, 1);        sViewsWithIds.put(R.id.viewpager, 2);    }    private final CoordinatorLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    private long dirtyFlags = -1;    public TopBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);        this.rootLayout = (CoordinatorLayout) bindings[0];        this.rootLayout.setTag(null);        this.tabLayout = (TabLayout) bindings[1];        this.viewPager = (ViewPager) bindings[2];        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this layout has nothing else to mark dirty.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }    public static TopBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/activity_top_0".equals(view.getTag())) {
            // A wrong or missing tag ends binding with RuntimeException before any view is cast.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
