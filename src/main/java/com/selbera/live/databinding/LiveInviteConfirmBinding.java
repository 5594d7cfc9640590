/*
 * Holds the four views of the invite confirmation sheet: a CoordinatorLayout root, a bottom sheet
 * LinearLayout, and OK and cancel Buttons. inflate() hands R.layout.live_invite_confirm to
 * BindingUtil. bind() rejects any view whose tag is not this layout's, then constructs the
 * binding. The constructor reads each view from the mapBindings array by the slot viewsWithIds
 * gives it, then sets dirtyFlags to 1 through invalidateAll(). executeBindings() only resets that
 * flag.
 */
package com.selbera.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import okeelive.com.R;

public class LiveInviteConfirmBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * btn_ok takes slot 2 and btn_cancel slot 3, and the constructor reads okButton and
     * cancelButton from those slots. Changing a number on one side only would swap the two Button
     * fields.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottom_sheet, 1);
        viewsWithIds.put(R.id.btn_ok, 2);
        viewsWithIds.put(R.id.btn_cancel, 3);
    }
    private long dirtyFlags = -1L;
    public final LinearLayout bottomSheet;
    public final Button cancelButton;
    public final Button okButton;
    public final CoordinatorLayout coordinatorLayout;

    public LiveInviteConfirmBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        // Four slots: the root at 0 plus the three mapped ids.
        final Object[] bindings = mapBindings(component, view, 4, 
            includes, viewsWithIds);
        this.coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        this.coordinatorLayout.setTag(null);
        this.bottomSheet = ((LinearLayout) bindings[1]);
        this.cancelButton = ((Button) bindings[3]);
        this.okButton = ((Button) bindings[2]);
        setRootTag(view);
        // Leaves dirtyFlags at 1, so a new binding reports pending bindings until
        // executeBindings() runs.
        invalidateAll();
    }
    public static LiveInviteConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static LiveInviteConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        return (LiveInviteConfirmBinding)android.binding.BindingUtil.inflate(inflater, R.layout.live_invite_confirm, root, attachToRoot, bindingComponent);
    }
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and invalidateAll() write under, so the value returned is
        // the latest one written.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public static LiveInviteConfirmBinding bind(View view, android.binding.BindingComponent component) {
        // A null tag throws here as well, because equals is called on the constant string.
        if (!"layout/live_invite_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveInviteConfirmBinding(component, view);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
