/*
 * Exposes the SwitchButton and SuperRecyclerView of an inflated layout as fields, once the root's
 * tag matches. The one-argument bind supplies the default component and defers to the two-argument
 * form, which alone constructs the binding. The constructor reads each view from the mapBindings
 * array at the slot the static id map assigns, then raises the dirty flags with invalidateAll.
 * executeBindings clears those flags, and hasPendingBindings reports them.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import okeelive.com.R;

public class NotificationSettingFragmentBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Replaced by 1 when the constructor's invalidateAll runs, so -1 is never seen after
     * construction.
     */
    private long dirtyFlags = -1L;
    public final SwitchButton allSwitch;
    private final LinearLayout rootLayout;
    public final SuperRecyclerView superRecyclerView;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.allSwitch, 1);
        viewIdMap.put(R.id.superRecyclerView, 2);
    }

    public NotificationSettingFragmentBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 3: slot 0 is read as the root layout, 1 as allSwitch and 2 as superRecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.allSwitch = (SwitchButton) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.superRecyclerView = (SuperRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    // Reports whether any bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static NotificationSettingFragmentBinding bind(View view) {
        // Passes the component from BindingUtil.getDefaultComponent() to the two-argument form.
        return bind(view, BindingUtil.getDefaultComponent());
    }

    public static NotificationSettingFragmentBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_notification_setting_0".equals(view.getTag())) {
            return new NotificationSettingFragmentBinding(bindingComponent, view);
        }
        // Any other tag, or none, throws here before the constructor runs.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Clears the pending-binding flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero makes hasPendingBindings() report pending bindings.
            this.dirtyFlags = 1;
        }
        // Made after the lock on this is released.
        requestRebind();
    }
}
