/*
 * Binds an inflated layout holding a view pager, an indicator, a text view and a fragment
 * container, giving callers typed fields for each. Both bind forms end in the tag check of the
 * two-argument form, and only that form calls the constructor. The constructor fills its fields
 * from the array mapBindings returns, using the slot numbers the static id map assigns, then
 * raises the dirty flags through invalidateAll. executeBindings clears those flags, and
 * hasPendingBindings reports them.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.view.WrapContentViewPager;

import io.github.kshitij_jain.indicatorview.IndicatorView;

import okeelive.com.R;

public class GameLiveFragmentBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * This field has no initializer; the constructor sets -1 right after super returns and before
     * mapBindings, and invalidateAll then overwrites it with 1.
     */
    private long dirtyFlags;
    public final FrameLayout fragmentContainer;
    public final IndicatorView indicatorView;
    private final LinearLayout rootLayout;
    public final TextView textView7;
    public final WrapContentViewPager viewPager;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_pager, 1);
        viewIdMap.put(R.id.indicator_view, 2);
        viewIdMap.put(R.id.textView7, 3);
        viewIdMap.put(R.id.fragmentContainer, 4);
    }

    public GameLiveFragmentBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1;
        // 5 leaves slot 0 for the root and slots 1 to 4 for the four mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.fragmentContainer = (FrameLayout) bindings[4];
        this.indicatorView = (IndicatorView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView7 = (TextView) bindings[3];
        this.viewPager = (WrapContentViewPager) bindings[1];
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

    public static GameLiveFragmentBinding bind(View view) {
        // Delegates with the component from BindingUtil.getDefaultComponent(), so the same tag check applies.
        return bind(view, BindingUtil.getDefaultComponent());
    }

    public static GameLiveFragmentBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_game_live_0".equals(view.getTag())) {
            return new GameLiveFragmentBinding(bindingComponent, view);
        }
        // Reached for any tag other than the expected string, null included.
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
            // Any nonzero value means hasPendingBindings() returns true.
            this.dirtyFlags = 1;
        }
        // Called after the synchronized block ends, so the lock on this is released before the
        // rebind request.
        requestRebind();
    }
}
