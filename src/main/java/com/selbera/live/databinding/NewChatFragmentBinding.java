/*
 * Exposes the search field and the SuperRecyclerView of an inflated layout as fields, after a tag
 * check on the root view. Both bind forms meet in the two-argument form, the only caller of the
 * constructor. The constructor takes views from the mapBindings array at the slots the static id
 * map assigns. A dirty-flag field, set by invalidateAll and cleared by executeBindings, decides
 * what hasPendingBindings returns.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import okeelive.com.R;

public class NewChatFragmentBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Declared without a value; the constructor stores -1 right after super, and its closing
     * invalidateAll sets 1.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    public final EditText searchText;
    public final SuperRecyclerView superRecyclerView;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.searchText, 1);
        viewIdMap.put(R.id.superRecyclerView, 2);
    }

    public NewChatFragmentBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1;
        // 3 slots: 0 for the root, 1 for searchText and 2 for superRecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchText = (EditText) bindings[1];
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

    public static NewChatFragmentBinding bind(View view) {
        // Uses the component from BindingUtil.getDefaultComponent(); the same tag check follows.
        return bind(view, BindingUtil.getDefaultComponent());
    }

    public static NewChatFragmentBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_new_chat_0".equals(view.getTag())) {
            return new NewChatFragmentBinding(bindingComponent, view);
        }
        // Reached for any other tag, null included; the tag is part of the message.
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
            // Nonzero means hasPendingBindings() returns true.
            this.dirtyFlags = 1;
        }
        // Called once the lock is released, with the flag already set.
        requestRebind();
    }
}
