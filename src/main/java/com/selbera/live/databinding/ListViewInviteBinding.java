/*
 * Gives typed access to the four views of the invite list layout: a CoordinatorLayout root, a
 * bottom sheet LinearLayout, a join Button and a SuperRecyclerView. inflate() delegates to
 * BindingUtil with R.layout.list_view_invite, while bind() checks the view's layout tag and then
 * constructs the binding directly. The constructor fills each field from its slot in the
 * mapBindings array and calls invalidateAll(). After that, hasPendingBindings() stays true until
 * executeBindings() zeroes dirtyFlags.
 */
package com.selbera.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import okeelive.com.R;

public class ListViewInviteBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * btn_join maps to slot 2, which the constructor stores as joinButton; slot 0, the root, has
     * no entry.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottom_sheet, 1);
        viewsWithIds.put(R.id.btn_join, 2);
        viewsWithIds.put(R.id.superRecyclerView, 3);
    }
    private long dirtyFlags = -1L;
    public final LinearLayout bottomSheet;
    public final Button joinButton;
    public final SuperRecyclerView superRecyclerView;
    public final CoordinatorLayout coordinatorLayout;

    public ListViewInviteBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        final Object[] bindings = mapBindings(component, view, 4, 
            includes, viewsWithIds);
        this.coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        // Clears the tag on the root read from slot 0. When construction comes through bind(),
        // that tag has already been checked by this point.
        this.coordinatorLayout.setTag(null);
        this.bottomSheet = ((LinearLayout) bindings[1]);
        this.joinButton = ((Button) bindings[2]);
        this.superRecyclerView = ((SuperRecyclerView) bindings[3]);
        setRootTag(view);
        invalidateAll();
    }
    public static ListViewInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to BindingUtil's default component; the four-argument overload takes another
        // one.
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static ListViewInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        return (ListViewInviteBinding)android.binding.BindingUtil.inflate(inflater, R.layout.list_view_invite, root, attachToRoot, bindingComponent);
    }
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public static ListViewInviteBinding bind(View view, android.binding.BindingComponent component) {
        if (!"layout/list_view_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListViewInviteBinding(component, view);
    }
    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // Stores a fixed 1 rather than combining bits; this class only ever compares
            // dirtyFlags with zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
