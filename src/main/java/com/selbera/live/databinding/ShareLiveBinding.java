/*
 * Binds the view_share_live layout's CoordinatorLayout root and four id-mapped LinearLayouts to
 * fields by slot number, keeping a single dirty flag that invalidateAll sets and executeBindings
 * clears, since no expressions are bound.
 */
package com.selbera.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;

import okeelive.com.R;

public class ShareLiveBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // bottom_sheet takes slot 1, stored in bottomSheet.
        sViewsWithIds.put(okeelive.com.R.id.bottom_sheet, 1);
        sViewsWithIds.put(okeelive.com.R.id.shareFacebookButton, 2);
        // Slot 3 goes to shareVivuButton and slot 4 to shareOtherButton, so field order here does
        // not follow slot order.
        sViewsWithIds.put(okeelive.com.R.id.shareVivuButton, 3);
        sViewsWithIds.put(okeelive.com.R.id.shareOtherButton, 4);
    }
    // views
    public final CoordinatorLayout rootLayout;
    public final LinearLayout bottomSheet;
    public final LinearLayout shareFacebookButton;
    public final LinearLayout shareOtherButton;
    public final LinearLayout shareVivuButton;
    // runtime
    private long pendingFlags = -1;
    
    public ShareLiveBinding(android.binding.BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 and the four ids at 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the slot-0 tag that bind inspected.
        this.rootLayout.setTag(null);
        this.bottomSheet = (android.widget.LinearLayout) bindings[1];
        this.shareFacebookButton = (android.widget.LinearLayout) bindings[2];
        this.shareOtherButton = (android.widget.LinearLayout) bindings[4];
        this.shareVivuButton = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap under the lock hands the flags to this pass and leaves zero; nothing is applied
        // to the views.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x1L;
        }
        // Asked for once the single flag is set, outside the lock.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ShareLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static ShareLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        // Inflates view_share_live and casts the result to ShareLiveBinding.
        return (ShareLiveBinding)android.binding.BindingUtil.inflate(inflater, R.layout.view_share_live, root, attachToRoot, bindingComponent);
    }
    public static ShareLiveBinding bind(View view, android.binding.BindingComponent bindingComponent) {
        // Only a view tagged with the view_share_live marker passes; anything else, null included,
        // throws.
        if (!"layout/view_share_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareLiveBinding(bindingComponent, view);
    }
}
