package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.github.kshitij_jain.indicatorview.IndicatorView;
import okeelive.com.R;

/** Binding of layout view_game_list: the bottom sheet with the game pager and its indicator. */
public class ViewGameListBinding extends ViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomSheet, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.indicatorView, 3);
    }
    public final LinearLayout bottomSheet;
    public final ViewPager viewPager;
    public final IndicatorView indicatorView;
    private long mDirtyFlags = -1L;

    public ViewGameListBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.bottomSheet = (LinearLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        this.indicatorView = (IndicatorView) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewGameListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return BindingUtil.inflate(inflater, R.layout.view_game_list, root, attachToRoot);
    }

    public static ViewGameListBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/view_game_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGameListBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
