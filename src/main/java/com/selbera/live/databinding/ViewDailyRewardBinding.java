package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;
import com.garvador.view.tab_button.DailyRewardTab;

import okeelive.com.R;

/** Binding of layout view_daily_reward: the coin count, the three tabs and their pager. */
public class ViewDailyRewardBinding extends ViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.numCoinTextView, 1);
        sViewsWithIds.put(R.id.paymentButton, 2);
        sViewsWithIds.put(R.id.dailyRewardTab1, 3);
        sViewsWithIds.put(R.id.dailyRewardTab2, 4);
        sViewsWithIds.put(R.id.dailyRewardTab3, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    public final TextView numCoinTextView;
    public final Button paymentButton;
    public final DailyRewardTab dailyRewardTab1;
    public final DailyRewardTab dailyRewardTab2;
    public final DailyRewardTab dailyRewardTab3;
    public final ViewPager viewPager;
    private long mDirtyFlags = -1L;

    public ViewDailyRewardBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.numCoinTextView = (TextView) bindings[1];
        this.paymentButton = (Button) bindings[2];
        this.dailyRewardTab1 = (DailyRewardTab) bindings[3];
        this.dailyRewardTab2 = (DailyRewardTab) bindings[4];
        this.dailyRewardTab3 = (DailyRewardTab) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewDailyRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return BindingUtil.inflate(inflater, R.layout.view_daily_reward, root, attachToRoot);
    }

    public static ViewDailyRewardBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/view_daily_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDailyRewardBinding(bindingComponent, view);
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
