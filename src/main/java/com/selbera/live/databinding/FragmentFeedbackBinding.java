/*
 * Gives a feedback form typed access to a title field, a content field and a send button inside a
 * LinearLayout root. The constructor maps four slots, assigns them by index, clears the root's tag
 * and invalidates. Static bind methods check the "layout/fragment_feedback_0" marker, and the
 * one-argument form passes BindingUtil's default component. Nothing is bound to data, so a rebind
 * only resets the flags.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import okeelive.com.R;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;

public class FragmentFeedbackBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * The title is slot 1, the content slot 2 and the send button slot 3, in the order of the put
     * calls.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleEditText, 1);
        sViewsWithIds.put(R.id.contentEditText, 2);
        sViewsWithIds.put(R.id.sendButton, 3);
    }
    /**
     * The value -1 leaves all bits set until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    // views
    public final EditText contentEditText;
    private final LinearLayout rootLayout;
    public final Button sendButton;
    public final EditText titleEditText;

    public FragmentFeedbackBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // contentEditText reads slot 2 and titleEditText slot 1, so the field order here does not
        // follow the slot order.
        this.contentEditText = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 has no id entry, and its tag is cleared once mapping finishes.
        this.rootLayout.setTag(null);
        this.sendButton = (Button) bindings[3];
        this.titleEditText = (EditText) bindings[1];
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
                // Resets the pending bits to exactly 0x1 before asking for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share one lock, so a flag set concurrently survives to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentFeedbackBinding bind(View view, BindingComponent bindingComponent) {
        // A missing tag also fails, since equals returns false for null.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackBinding(bindingComponent, view);
    }
    public static FragmentFeedbackBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
}
