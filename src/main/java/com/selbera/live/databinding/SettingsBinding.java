/*
 * Gives typed access to the settings screen: a toolbar and title, a Switch, two text views and a
 * text view used as a contact button, inside a LinearLayout root. The id table numbers six views,
 * mapBindings fills seven slots with the root at 0, and the constructor casts each slot into its
 * field before invalidating to request a rebind. No view is bound to data, so executeBindings only
 * clears the flag, and callers set up the Switch and the button themselves.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import okeelive.com.R;

public class SettingsBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order, not name order: textView10 is slot 4 and textView8 slot 6.
        // Six ids plus the root give the count 7.
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.toolbar, 1);        sViewsWithIds.put(R.id.titleTextView, 2);        sViewsWithIds.put(R.id.showHideFacebookSwitch, 3);        sViewsWithIds.put(R.id.textView10, 4);        sViewsWithIds.put(R.id.contactOperatorButton, 5);        sViewsWithIds.put(R.id.textView8, 6);    }    public final TextView contactOperatorButton;
    private final LinearLayout rootLayout;
    public final Switch showHideFacebookSwitch;
    public final TextView textView10;
    public final TextView textView8;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;    public SettingsBinding(BindingComponent bindingComponent, View root) {
        // contactOperatorButton is cast to TextView, so the layout must hold a TextView at slot 5
        // rather than a Button.
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);        this.contactOperatorButton = (TextView) bindings[5];        this.rootLayout = (LinearLayout) bindings[0];        this.rootLayout.setTag(null);        this.showHideFacebookSwitch = (Switch) bindings[3];        this.textView10 = (TextView) bindings[4];        this.textView8 = (TextView) bindings[6];        this.titleTextView = (TextView) bindings[2];        this.toolbar = (Toolbar) bindings[1];        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x1 also drops the bits left from the initial -1.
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
    }    public static SettingsBinding bind(View view, BindingComponent bindingComponent) {
        // Any root not tagged for the settings layout is refused with RuntimeException.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsBinding(bindingComponent, view);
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
