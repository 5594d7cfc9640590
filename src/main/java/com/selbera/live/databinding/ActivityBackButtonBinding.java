/*
 * Wraps an inflated layout with a toolbar, a title text and a content frame, exposing each as a
 * field once bind has accepted the root view by its tag. The static id map pairs each view id with
 * a slot number, and the constructor reads the mapBindings array back at those same numbers. The
 * dirty flags are the only mutable state: invalidateAll raises them and requests a rebind,
 * executeBindings lowers them, and hasPendingBindings inspects only them.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import okeelive.com.R;

public class ActivityBackButtonBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * -1 sets every flag bit. invalidateAll in the constructor then leaves it at 1, and only executeBindings()
     * brings it back to 0.
     */
    private long dirtyFlags = -1L;
    public final FrameLayout contentFrame;
    private final LinearLayout rootLayout;
    public final TextView titleTextView;
    public final Toolbar toolbar;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These numbers must match the indexes cast in the constructor; slot 0 is left for the
        // root layout.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.titleTextView, 2);
        viewIdMap.put(R.id.contentFrame, 3);
    }

    public ActivityBackButtonBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is one more than the highest number in viewIdMap, giving room for slot 0 and the three
        // mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.contentFrame = (FrameLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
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

    public static ActivityBackButtonBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/activity_back_button_0".equals(view.getTag())) {
            return new ActivityBackButtonBinding(bindingComponent, view);
        }
        // Any other tag, including null, throws here instead of building a binding over the wrong
        // layout.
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
            // Any nonzero value makes hasPendingBindings() report pending bindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
