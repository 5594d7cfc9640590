/*
 * Gives a conversations screen typed access to a search row, a TextView, a TabLayout and a
 * ViewPager under a LinearLayout root. The constructor maps the root into five slots, assigns the
 * fields by index, clears the root's tag and marks the binding dirty. Two static bind methods
 * check the "layout/fragment_all_conversation_0" marker, and the one-argument form passes
 * BindingUtil's default component. No data values are bound, so a rebind only resets the flags.
 */
package com.selbera.live.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import okeelive.com.R;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;

public class FragmentAllConversationBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 4 follow this put order, not the field order: textView9 is slot 2 and
     * tabLayout is slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.searchView, 1);
        sViewsWithIds.put(R.id.textView9, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    /**
     * The value -1 sets all bits, so the binding counts as pending from the moment the field is
     * initialised.
     */
    private long mDirtyFlags = -1;
    // views
    private final LinearLayout rootLayout;
    public final LinearLayout searchView;
    public final TabLayout tabLayout;
    public final TextView textView9;
    public final ViewPager viewPager;

    public FragmentAllConversationBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 must stay one more than the highest slot number above, because the root
        // takes index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only slot 0 lacks an id entry, and its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        this.searchView = (LinearLayout) bindings[1];
        this.tabLayout = (TabLayout) bindings[3];
        this.textView9 = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[4];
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
                // Assigning rather than OR-ing replaces any pending bits with the single
                // full-rebind bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap happens under the lock, so a flag raised concurrently is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentAllConversationBinding bind(View view, BindingComponent bindingComponent) {
        // A view with no tag also fails here, because equals on null returns false.
        if (!"layout/fragment_all_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAllConversationBinding(bindingComponent, view);
    }
    public static FragmentAllConversationBinding bind(View view) {
        // Same check, using the default component held by BindingUtil.
        return bind(view, BindingUtil.getDefaultComponent());
    }
}
