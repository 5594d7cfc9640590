/*
 * Shows a daily reward panel with three swipeable pages (daily gifts, daily tasks and
 * achievements), a row of three tab buttons, the user's coin count and a recharge button. init
 * inflates the layout once. Each show() refreshes the coin text and, for a logged-in user, calls
 * setup() to rebuild the pager adapter and rewire the listeners before the panel appears. Tabs and
 * pages stay in step both ways: tapping a tab moves the pager through selectTab, and a swipe fires
 * onPageSelected, which calls selectTab for the new page.
 */
package com.selbera.live.view.daily_reward;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.ViewDailyRewardBinding;
import com.selbera.live.message.event2.RewardListResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.ui.fragment.DailyRewardFragment;
import com.selbera.live.ui.quest.RewardListFragment;
import com.selbera.live.ui.web_view.WebViewActivity;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.view.AnimatingLinearLayout;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class DailyRewardView extends AnimatingLinearLayout {
    /**
     * Tab indexes match the order in which setup adds pages: 0 is daily gifts, 1 is daily tasks
     * and 2 is achievements.
     */
    private static final int TAB_1 = 0;
    private static final int TAB_2 = 1;
    private static final int TAB_3 = 2;
    private ViewDailyRewardBinding mBinding;
    private Context mContext;
    /**
     * Kept so that setup can remove the listener added by an earlier show before adding a new one;
     * without this, listeners would pile up on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Pager adapter over parallel fragment and title lists. addTab appends to both lists, so each
     * position indexes a matching fragment and title.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public DailyRewardView(Context context) {
        super(context);
        init(context);
    }

    public DailyRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DailyRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Moves the pager and marks exactly one tab button as selected. An index outside 0 to 2
     * changes no tab state.
     */
    private void selectTab(int index) {
        mBinding.viewPager.setCurrentItem(index);
        switch (index) {
            case TAB_1 /*0*/:
                mBinding.dailyRewardTab1.setSelected(true);
                mBinding.dailyRewardTab2.setSelected(false);
                mBinding.dailyRewardTab3.setSelected(false);
                return;
            case TAB_2 /*1*/:
                // Only the second and third tabs log an analytics click event.
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button", "Daily_quest");
                mBinding.dailyRewardTab1.setSelected(false);
                mBinding.dailyRewardTab2.setSelected(true);
                mBinding.dailyRewardTab3.setSelected(false);
                return;
            case TAB_3 /*2*/:
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button", "Achievement");
                mBinding.dailyRewardTab1.setSelected(false);
                mBinding.dailyRewardTab2.setSelected(false);
                mBinding.dailyRewardTab3.setSelected(true);
                return;
            default:
                return;
        }
    }

    private void setup() {
        DetailUserInfo userInfo = UserSession.loadUserInfo(getContext());
        // The view's context must be a FragmentActivity, or this cast throws ClassCastException.
        TabAdapter tabAdapter = new TabAdapter(((FragmentActivity) getContext()).getSupportFragmentManager());
        tabAdapter.addTab(DailyRewardFragment.newInstance(), getContext().getString(R.string.daily_gifts));
        // RewardListFragment is created with 1 for the tasks page and 2 for the achievements page.
        tabAdapter.addTab(RewardListFragment.newInstance(1), getContext().getString(R.string.daily_tasks));
        tabAdapter.addTab(RewardListFragment.newInstance(2), getContext().getString(R.string.achievements));
        // When saved user info loads, its coin count replaces the value that show set. If the info
        // is null, the earlier text stays.
        if (userInfo != null) {
            mBinding.numCoinTextView.setText(FormatUtils.formatShort(userInfo.getCoin()));
        }
        mBinding.viewPager.setAdapter(tabAdapter);
        // A limit of 3 covers the two other pages, so all three fragments stay alive while the
        // user swipes.
        mBinding.viewPager.setOffscreenPageLimit(3);
        if (mPageChangeListener != null) {
            mBinding.viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mBinding.viewPager.addOnPageChangeListener(mPageChangeListener);
        // setOnClickListener replaces any listener from an earlier setup, so unlike the page
        // listener these need no removal.
        mBinding.dailyRewardTab1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_1);
            }
        });
        mBinding.dailyRewardTab2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_2);
            }
        });
        mBinding.dailyRewardTab3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_3);
            }
        });
        // Every setup starts on the daily gifts page.
        selectTab(TAB_1);
        mBinding.paymentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWithUrlType(getContext(), getContext().getString(R.string.gold_recharge), 1);
            }
        });
    }

    public void init(Context context) {
        this.mContext = context;
        // Attaches the inflated layout to this view. Every other method reaches child views
        // through mBinding, so init must run first, and each constructor calls it.
        mBinding = ViewDailyRewardBinding.inflate((LayoutInflater) context.getSystemService("layout_inflater"), this, true);
    }

    public void onMessageEvent(RewardListResponse rewardListResponse) {
    }

    @Override
    public void show() {
        // Set before the login check so that a logged-out user also sees a refreshed coin count.
        // For such a user setup is skipped and the pager is not rebuilt.
        mBinding.numCoinTextView.setText(FormatUtils.formatShort(UserSession.getCoin()));
        if (UserSession.isLoggedIn(getContext())) {
            setup();
        }
        super.show();
    }
}
