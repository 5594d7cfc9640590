/*
 * Gives a daily login reward screen typed access to a reward list, a received-gifts label, a
 * receive panel with its button, another label and a share button under a LinearLayout root. The
 * constructor maps seven slots, assigns them by index, clears the root's tag and invalidates.
 * Static bind methods check the "layout/fragment_daily_login_reward_0" marker, with one form using
 * BindingUtil's default component. No data values are bound, so a rebind just resets the flags.
 */
package com.selbera.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import okeelive.com.R;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;

public class FragmentDailyLoginRewardBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 6 come from this table, and the constructor's indexes must match them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.receivedGiftsTextView, 2);
        sViewsWithIds.put(R.id.receiveGiftsView, 3);
        sViewsWithIds.put(R.id.receiveGiftsButton, 4);
        sViewsWithIds.put(R.id.textView11, 5);
        sViewsWithIds.put(R.id.shareX2GiftsButton, 6);
    }
    /**
     * The value -1 has all bits set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    // views
    private final LinearLayout rootLayout;
    /**
     * receiveGiftsButton is typed as a TextView and shareX2GiftsButton as a LinearLayout, so the
     * casts below fail at construction if the layout puts another type at those ids.
     */
    public final TextView receiveGiftsButton;
    public final LinearLayout receiveGiftsView;
    public final TextView receivedGiftsTextView;
    public final RecyclerView recyclerView;
    public final LinearLayout shareX2GiftsButton;
    public final TextView textView11;

    public FragmentDailyLoginRewardBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six listed ids at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // receiveGiftsButton reads slot 4 and receiveGiftsView slot 3, because the table puts
        // receiveGiftsView first.
        this.receiveGiftsButton = (TextView) bindings[4];
        this.receiveGiftsView = (LinearLayout) bindings[3];
        this.receivedGiftsTextView = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[1];
        this.shareX2GiftsButton = (LinearLayout) bindings[6];
        this.textView11 = (TextView) bindings[5];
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
                // Sets just bit 0x1, replacing any other pending bits, before the rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags raised after this read wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentDailyLoginRewardBinding bind(View view, BindingComponent bindingComponent) {
        // Any tag other than this exact string, including none, throws.
        if (!"layout/fragment_daily_login_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDailyLoginRewardBinding(bindingComponent, view);
    }
    public static FragmentDailyLoginRewardBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
}
