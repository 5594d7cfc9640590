/*
 * Holds typed references to the views of one system-notification row: a root LinearLayout plus
 * avatar, name, time and content views. The constructor reads each view once from the array that
 * mapBindings returns, and viewsWithIds gives each child id its slot. A dirtyFlags long, read and
 * written under the instance lock, records whether a rebind is pending. invalidateAll() sets it,
 * executeBindings() clears it, and no view content is set here.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class ItemSystemNotificationBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * Maps each child view id to its slot in the mapBindings array; slot 0 has no entry because
     * the constructor reads it as the root layout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.avatarImageView, 1);
        viewsWithIds.put(R.id.nameTextView, 2);
        viewsWithIds.put(R.id.timeTextView, 3);
        viewsWithIds.put(R.id.contentTextView, 4);
    }
    private long dirtyFlags = -1L;
    public final CircleImageView avatarImageView;
    public final TextView contentTextView;
    private final LinearLayout rootLayout;
    public final TextView nameTextView;
    public final TextView timeTextView;

    public ItemSystemNotificationBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        // The constructor reads slots 0 to 4, so the array must hold at least 5 entries; that is
        // the root plus the four mapped ids.
        final Object[] bindings = mapBindings(component, view, 5, 
            includes, viewsWithIds);
        this.avatarImageView = ((CircleImageView) bindings[1]);
        this.contentTextView = ((TextView) bindings[4]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.nameTextView = ((TextView) bindings[2]);
        this.timeTextView = ((TextView) bindings[3]);
        setRootTag(view);
        invalidateAll();
    }
    
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public static ItemSystemNotificationBinding bind(View view, android.binding.BindingComponent component) {
        // A null tag also fails this check, because equals is called on the constant string; the
        // exception message then ends in null.
        if (!"layout/item_system_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSystemNotificationBinding(component, view);
    }
    public static ItemSystemNotificationBinding bind(View view) {
        return bind(view, android.binding.BindingUtil.getDefaultComponent());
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
