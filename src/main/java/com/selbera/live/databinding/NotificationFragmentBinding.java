/*
 * Gives typed fields for two image views, a text view and a SuperRecyclerView in an inflated
 * layout. Either bind form reaches the two-argument form, which checks the root's tag and only
 * then constructs the binding. The constructor reads each view from the array mapBindings returns,
 * at the slot number the static id map gives its id, and finishes with invalidateAll. From then
 * until executeBindings runs, hasPendingBindings returns true.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import okeelive.com.R;

public class NotificationFragmentBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Holds -1 only until the constructor's final invalidateAll, which sets 1.
     */
    private long dirtyFlags = -1L;
    public final ImageView closeNav;
    private final LinearLayout rootLayout;
    public final ImageView openNotificationSettings;
    public final SuperRecyclerView superRecyclerView;
    public final TextView textView3;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.openNotificationSettings, 1);
        viewIdMap.put(R.id.textView3, 2);
        viewIdMap.put(R.id.closeNav, 3);
        // Numbers 1 to 4 must match the constructor's indexes: openNotificationSettings 1,
        // textView3 2, closeNav 3, superRecyclerView 4.
        viewIdMap.put(R.id.superRecyclerView, 4);
    }

    public NotificationFragmentBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the array length: slot 0 for the root plus four mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.closeNav = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.openNotificationSettings = (ImageView) bindings[1];
        this.superRecyclerView = (SuperRecyclerView) bindings[4];
        this.textView3 = (TextView) bindings[2];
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

    public static NotificationFragmentBinding bind(View view) {
        // Delegates with the component from BindingUtil.getDefaultComponent(), so a wrong tag still throws.
        return bind(view, BindingUtil.getDefaultComponent());
    }

    public static NotificationFragmentBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_notification_0".equals(view.getTag())) {
            return new NotificationFragmentBinding(bindingComponent, view);
        }
        // Runs for any tag that is not exactly the expected string, null included.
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
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() sets 0.
            this.dirtyFlags = 1;
        }
        // Issued outside the synchronized block, after the flag is stored.
        requestRebind();
    }
}
