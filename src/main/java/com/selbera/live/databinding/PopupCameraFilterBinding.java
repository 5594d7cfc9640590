/*
 * Binds the camera filter popup. Its views are a CoordinatorLayout root with a bottom sheet, a
 * beauty Switch, a LinearLayout at the switch_camera id, four SeekBars each paired with a value
 * TextView, and OK and cancel Buttons. viewsWithIds assigns the thirteen child ids to slots 1 to
 * 13 of the mapBindings array, and the constructor casts each slot to its field type. inflate()
 * goes through BindingUtil with R.layout.popup_camera_filter, and bind() verifies the layout tag
 * first. dirtyFlags is set by invalidateAll() and cleared by executeBindings(), which writes no
 * seek bar or text values.
 */
package com.selbera.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import okeelive.com.R;

public class PopupCameraFilterBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * Each seek bar id is followed by its value text id. This gives the slot pairs 4/5, 6/7, 8/9
     * and 10/11, which the constructor reads as grind, whiten, ruddy and luminance.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottom_sheet, 1);
        viewsWithIds.put(R.id.switch_beauty, 2);
        viewsWithIds.put(R.id.switch_camera, 3);
        viewsWithIds.put(R.id.sb_grind, 4);
        viewsWithIds.put(R.id.sb_grind_value, 5);
        viewsWithIds.put(R.id.sb_whiten, 6);
        viewsWithIds.put(R.id.sb_whiten_value, 7);
        viewsWithIds.put(R.id.sb_ruddy, 8);
        viewsWithIds.put(R.id.sb_ruddy_value, 9);
        viewsWithIds.put(R.id.sb_luminance, 10);
        viewsWithIds.put(R.id.sb_luminance_value, 11);
        viewsWithIds.put(R.id.btn_ok, 12);
        viewsWithIds.put(R.id.btn_cancel, 13);
    }
    private long dirtyFlags = -1L;
    public final Switch beautySwitch;
    public final LinearLayout bottomSheet;
    public final Button cancelButton;
    /**
     * Read from slot 3, the switch_camera id; the cast fails if the layout puts a view there that
     * is not a LinearLayout.
     */
    public final LinearLayout cameraSwitchLayout;
    public final SeekBar grindSeekBar;
    public final TextView grindValueTextView;
    public final SeekBar luminanceSeekBar;
    public final TextView luminanceValueTextView;
    public final Button okButton;
    public final SeekBar ruddySeekBar;
    public final TextView ruddyValueTextView;
    public final SeekBar whitenSeekBar;
    public final TextView whitenValueTextView;
    public final CoordinatorLayout coordinatorLayout;

    public PopupCameraFilterBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        // 14 slots: the root at 0 and the thirteen mapped ids up to slot 13.
        final Object[] bindings = mapBindings(component, view, 14, 
            includes, viewsWithIds);
        this.coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        this.coordinatorLayout.setTag(null);
        this.bottomSheet = ((LinearLayout) bindings[1]);
        this.cancelButton = ((Button) bindings[13]);
        this.okButton = ((Button) bindings[12]);
        this.grindSeekBar = ((SeekBar) bindings[4]);
        this.grindValueTextView = ((TextView) bindings[5]);
        this.luminanceSeekBar = ((SeekBar) bindings[10]);
        this.luminanceValueTextView = ((TextView) bindings[11]);
        this.ruddySeekBar = ((SeekBar) bindings[8]);
        this.ruddyValueTextView = ((TextView) bindings[9]);
        this.whitenSeekBar = ((SeekBar) bindings[6]);
        this.whitenValueTextView = ((TextView) bindings[7]);
        this.beautySwitch = ((Switch) bindings[2]);
        // The order of these assignments has no effect on the result. Only each slot number has to
        // match viewsWithIds.
        this.cameraSwitchLayout = ((LinearLayout) bindings[3]);
        setRootTag(view);
        invalidateAll();
    }
    public static PopupCameraFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static PopupCameraFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        return (PopupCameraFilterBinding)android.binding.BindingUtil.inflate(inflater, R.layout.popup_camera_filter, root, attachToRoot, bindingComponent);
    }
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public static PopupCameraFilterBinding bind(View view, android.binding.BindingComponent component) {
        // A view with no tag, or one inflated from another layout, throws here, before the
        // constructor reads any slot.
        if (!"layout/popup_camera_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupCameraFilterBinding(component, view);
    }
    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Zeroing under the lock keeps hasPendingBindings() and invalidateAll() consistent with this reset.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so hasPendingBindings() already returns true when the
        // rebind is requested.
        requestRebind();
    }

}
