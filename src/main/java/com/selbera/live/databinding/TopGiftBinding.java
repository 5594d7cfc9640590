/*
 * Binds the view_top_gift layout to typed fields: a CoordinatorLayout root in slot 0 and eleven
 * id-mapped views in slots 1 to 11, including two plain View lines and a SuperRecyclerView. The
 * constructor casts each slot from mapBindings into its field. The pendingFlags cycle tracks only
 * whether a rebind is pending, since no expressions are bound.
 */
package com.selbera.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import okeelive.com.R;

public class TopGiftBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // bottom_sheet takes slot 1, read into bottomSheet.
        sViewsWithIds.put(R.id.bottom_sheet, 1);
        sViewsWithIds.put(R.id.todayOrAllTextView, 2);
        sViewsWithIds.put(R.id.numCoinTextView, 3);
        sViewsWithIds.put(R.id.rankTextView, 4);
        sViewsWithIds.put(R.id.todayButton, 5);
        sViewsWithIds.put(R.id.todayTextView, 6);
        sViewsWithIds.put(R.id.todayLine, 7);
        sViewsWithIds.put(R.id.allButton, 8);
        sViewsWithIds.put(R.id.allTextView, 9);
        sViewsWithIds.put(R.id.allLine, 10);
        sViewsWithIds.put(R.id.superRecyclerView, 11);
    }
    // views
    public final LinearLayout allButton;
    /**
     * Typed as plain View, so whatever widget the layout declares under allLine passes the cast;
     * todayLine is handled the same way.
     */
    public final View allLine;
    public final TextView allTextView;
    /**
     * Filled from slot 0 with no id entry; the layout root must be a CoordinatorLayout.
     */
    public final CoordinatorLayout rootLayout;
    public final LinearLayout bottomSheet;
    public final TextView numCoinTextView;
    public final TextView rankTextView;
    /**
     * Slot 11, cast to SuperRecyclerView, so the layout must declare that class under the
     * superRecyclerView id.
     */
    public final SuperRecyclerView superRecyclerView;
    public final LinearLayout todayButton;
    public final View todayLine;
    public final TextView todayOrAllTextView;
    public final TextView todayTextView;
    // runtime
    private long pendingFlags = -1;
    
    public TopGiftBinding(android.binding.BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 is slot 11 plus one for the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.allButton = (android.widget.LinearLayout) bindings[8];
        this.allLine = (View) bindings[10];
        this.allTextView = (android.widget.TextView) bindings[9];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root tag that bind already checked.
        this.rootLayout.setTag(null);
        this.bottomSheet = (android.widget.LinearLayout) bindings[1];
        this.numCoinTextView = (android.widget.TextView) bindings[3];
        this.rankTextView = (android.widget.TextView) bindings[4];
        this.superRecyclerView = (com.malinskiy.superrecyclerview.SuperRecyclerView) bindings[11];
        this.todayButton = (android.widget.LinearLayout) bindings[5];
        this.todayLine = (View) bindings[7];
        this.todayOrAllTextView = (android.widget.TextView) bindings[2];
        this.todayTextView = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags under the shared lock; no view is written afterwards.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit, so this marks the whole binding dirty.
                pendingFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction this reports true until executeBindings zeroes the flags.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static TopGiftBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static TopGiftBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        // Inflates view_top_gift and casts the result, which throws ClassCastException if another
        // binding type comes back.
        return (TopGiftBinding)android.binding.BindingUtil.inflate(inflater, R.layout.view_top_gift, root, attachToRoot, bindingComponent);
    }
    public static TopGiftBinding bind(View view, android.binding.BindingComponent bindingComponent) {
        // Throws RuntimeException for any tag other than the view_top_gift marker, a null tag
        // included.
        if (!"layout/view_top_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopGiftBinding(bindingComponent, view);
    }
}
