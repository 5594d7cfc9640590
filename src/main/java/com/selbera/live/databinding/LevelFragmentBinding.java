/*
 * Exposes a progress bar and three text views of an inflated layout, found through a static map
 * from view id to slot number. bind accepts the root only when its tag matches, and the
 * constructor casts each slot of the mapBindings array to its field before invalidateAll raises
 * the dirty flags. executeBindings clears those flags without touching any view, and
 * hasPendingBindings reports whether they are nonzero.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import okeelive.com.R;

public class LevelFragmentBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * The -1 start is replaced by invalidateAll at the end of the constructor, so a new binding
     * reads 1.
     */
    private long dirtyFlags = -1L;
    public final TextView currentPointTextView;
    public final TextView levelTextView;
    private final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView upLevelPointTextView;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progressBar, 1);
        viewIdMap.put(R.id.levelTextView, 2);
        viewIdMap.put(R.id.currentPointTextView, 3);
        viewIdMap.put(R.id.upLevelPointTextView, 4);
    }

    public LevelFragmentBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: 0 for the root, and 1 to 4 for progressBar, levelTextView, currentPointTextView
        // and upLevelPointTextView in that order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.currentPointTextView = (TextView) bindings[3];
        this.levelTextView = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.upLevelPointTextView = (TextView) bindings[4];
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

    public static LevelFragmentBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_level_0".equals(view.getTag())) {
            return new LevelFragmentBinding(bindingComponent, view);
        }
        // Any other tag, including a missing one, ends here.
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
            // Any nonzero value makes hasPendingBindings() return true until executeBindings() sets 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
