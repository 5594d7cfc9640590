/*
 * Gives a chat screen typed access to a message RecyclerView, a SendChatView and an accept panel
 * holding accept and block buttons, all under a LinearLayout root. The constructor maps six slots,
 * casts each to its field, clears the root's tag and marks everything dirty. bind checks the
 * "layout/fragment_chat_details_0" marker, and an overload fills in BindingUtil's default
 * component. With no bound variables, executeBindings only clears the flags.
 */
package com.selbera.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selbera.live.view.send_chat.SendChatView;

import okeelive.com.R;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;

public class FragmentChatDetailsBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 follow this put order: recyclerView 1, sendChatView 2, acceptChatView 3,
     * acceptButton 4, blockButton 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.sendChatView, 2);
        sViewsWithIds.put(R.id.acceptChatView, 3);
        sViewsWithIds.put(R.id.acceptButton, 4);
        sViewsWithIds.put(R.id.blockButton, 5);
    }
    /**
     * The value -1 means every bit is set, so the binding is pending until the first pass clears
     * it.
     */
    private long mDirtyFlags = -1;
    // views
    public final Button acceptButton;
    public final LinearLayout acceptChatView;
    public final Button blockButton;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SendChatView sendChatView;

    public FragmentChatDetailsBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The six slots are the root at 0 plus the five ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Fields are assigned in declaration order, not slot order, so each index is taken from
        // the table above rather than from its position here.
        this.acceptButton = (Button) bindings[4];
        this.acceptChatView = (LinearLayout) bindings[3];
        this.blockButton = (Button) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0, the only one without an id entry, has its tag cleared once mapping ends.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.sendChatView = (SendChatView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the single bit 0x1, discarding whatever else was pending, then
                // requests a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share the lock, so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentChatDetailsBinding bind(View view, BindingComponent bindingComponent) {
        // A null tag fails this check as well, because equals returns false for null.
        if (!"layout/fragment_chat_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatDetailsBinding(bindingComponent, view);
    }
    public static FragmentChatDetailsBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
}
