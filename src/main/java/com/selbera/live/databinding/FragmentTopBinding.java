/*
 * Gives fragment code typed references to one layout's views: nine CustomTab views, a FrameLayout
 * container, a text view and an icon. The static map assigns the slots, and the constructor copies
 * mapBindings' array into the fields, with the LinearLayout root at 0. bind() requires the view
 * tag "layout/fragment_top_0". dirtyFlags is guarded by the object's monitor: invalidateAll() sets
 * it, hasPendingBindings() tests it and executeBindings() clears it.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.view.tab_button.CustomTab;

import okeelive.com.R;

public class FragmentTopBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the map, not the field names. tab04 takes slot 1, ahead of tab00 at 2, and the
     * constructor's reads follow this order.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    public final ImageView iconImageView;
    private final LinearLayout rootView;
    public final CustomTab tab00;
    public final CustomTab tab01;
    public final CustomTab tab02;
    public final CustomTab tab03;
    public final CustomTab tab04;
    public final CustomTab tab10;
    public final CustomTab tab11;
    public final CustomTab tab12;
    public final CustomTab tab13;
    public final TextView tvRank;
    /**
     * -1 until the constructor's invalidateAll() writes 1. hasPendingBindings() is true either way.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab04, 1);
        sViewsWithIds.put(R.id.tab00, 2);
        sViewsWithIds.put(R.id.tab01, 3);
        sViewsWithIds.put(R.id.tab02, 4);
        sViewsWithIds.put(R.id.tab03, 5);
        sViewsWithIds.put(R.id.tab10, 6);
        sViewsWithIds.put(R.id.tab11, 7);
        sViewsWithIds.put(R.id.tab12, 8);
        sViewsWithIds.put(R.id.tab13, 9);
        sViewsWithIds.put(R.id.fragmentContainer, 10);
        sViewsWithIds.put(R.id.tv_rank, 11);
        sViewsWithIds.put(R.id.iconImageView, 12);
    }

    public FragmentTopBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[10];
        this.iconImageView = (ImageView) bindings[12];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tab00 = (CustomTab) bindings[2];
        this.tab01 = (CustomTab) bindings[3];
        this.tab02 = (CustomTab) bindings[4];
        this.tab03 = (CustomTab) bindings[5];
        // tab04 comes from slot 1, which matches its entry in sViewsWithIds. Changing one without
        // the other would put the wrong view in the field or fail the cast.
        this.tab04 = (CustomTab) bindings[1];
        this.tab10 = (CustomTab) bindings[6];
        this.tab11 = (CustomTab) bindings[7];
        this.tab12 = (CustomTab) bindings[8];
        this.tab13 = (CustomTab) bindings[9];
        this.tvRank = (TextView) bindings[11];
        setRootTag(view);
        // Last step, after every tab and view field is assigned.
        invalidateAll();
    }

    public static FragmentTopBinding bind(View view, BindingComponent bindingComponent) {
        // Only the exact tag string passes, and anything else throws, including a null tag.
        if ("layout/fragment_top_0".equals(view.getTag())) {
            return new FragmentTopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Falls back to BindingUtil's default component.
     */
    public static FragmentTopBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called once the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the 1 from invalidateAll() both count as pending.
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
            // Resets to 0 under the shared lock, so hasPendingBindings() is false until the next invalidateAll().
            this.dirtyFlags = 0L;
        }
    }
}
