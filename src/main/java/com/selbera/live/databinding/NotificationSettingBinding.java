/*
 * Gives typed access to the notification settings screen: a toolbar, its title and a content frame
 * inside a LinearLayout root. The constructor maps four slots through the id table, keeps the
 * three id views in public fields and the root in a private one, then invalidates so a first
 * rebind is requested. Nothing here is bound to data, so executeBindings only takes and clears the
 * dirty flag under the lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import okeelive.com.R;

public class NotificationSettingBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1 and the count passed to mapBindings is 4.
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.toolbar, 1);        sViewsWithIds.put(R.id.titleTextView, 2);        sViewsWithIds.put(R.id.contentFrame, 3);    }    public final FrameLayout contentFrame;
    private final LinearLayout rootLayout;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;    public NotificationSettingBinding(BindingComponent bindingComponent, View root) {
        // The slot read for each field must match the table above; the root stays private and its
        // tag is cleared once mapped.
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);        this.contentFrame = (FrameLayout) bindings[3];        this.rootLayout = (LinearLayout) bindings[0];        this.rootLayout.setTag(null);        this.titleTextView = (TextView) bindings[2];        this.toolbar = (Toolbar) bindings[1];        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    }    public static NotificationSettingBinding bind(View view, BindingComponent bindingComponent) {
        // The expected tag names the notification-setting layout; any other root view, or one with
        // no tag, throws.
        if (!"layout/activity_notification_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationSettingBinding(bindingComponent, view);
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
