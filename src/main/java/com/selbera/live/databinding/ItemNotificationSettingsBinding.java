/*
 * Gives typed access to a CircleImageView, a TextView and a SwitchButton of the layout tagged
 * "layout/item_notification_settings_0", plus its private root LinearLayout. bind() checks that
 * tag first. The constructor then casts slot 0 of the mapBindings array for the root and slots 1
 * to 3, as numbered in sViewsWithIds, for the child views. mDirtyFlags, kept under the instance
 * lock, links the constructor, invalidateAll, executeBindings and hasPendingBindings.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class ItemNotificationSettingsBinding extends android.binding.ViewBinding {

    private static final android.binding.ViewBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView avatarImageView;
    public final TextView nameTextView;
    public final SwitchButton notificationSwitch;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public ItemNotificationSettingsBinding(android.binding.BindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 4 is the root at slot 0 plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatarImageView = (CircleImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Cleared only after the tag check in bind() and after mapBindings has received the root.
        this.rootLayout.setTag(null);
        this.nameTextView = (TextView) bindings[2];
        // Throws ClassCastException if the view with R.id.notificationSwitch is not a
        // SwitchButton.
        this.notificationSwitch = (SwitchButton) bindings[3];
        this.setRootTag(root);
        invalidateAll();
    }

    public static ItemNotificationSettingsBinding bind(View view,
            android.binding.BindingComponent bindingComponent) {
        // Any other tag, null included, throws before a binding is built.
        if (!"layout/item_notification_settings_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationSettingsBinding(bindingComponent, view);
    }

    public static ItemNotificationSettingsBinding bindDefault(View root) {
        return bind(root, android.binding.BindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImageView, 1);
        sViewsWithIds.put(R.id.nameTextView, 2);
        sViewsWithIds.put(R.id.notificationSwitch, 3);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Once zeroed, the flags make hasPendingBindings return false until invalidateAll sets
            // 1 again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The constructor's -1 counts as pending just as 1 does.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 1 and calls requestRebind() after releasing the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
