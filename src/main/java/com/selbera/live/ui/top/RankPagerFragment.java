/*
 * Hosts a tab strip and a ViewPager of RankListFragment pages for a single board. onCreateView
 * reads the board and the show-date flag from its arguments and hides the tabs when dates are not
 * shown. It then fills the pager with either a day page only, or day, week, month and all pages
 * with date values 0 to 3. A page's position therefore equals its date value, which is what lets
 * the chosen date be opened with setCurrentItem.
 */
package com.selbera.live.ui.top;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

/**
 * ランクページャーフラグメント
 */
public class RankPagerFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private int boardType;
    /**
     * Read in onCreateView before setupPager, which uses it to decide how many pages to add.
     */
    private boolean isShowDate;

    public static RankPagerFragment newInstance(int boardType, int dateType, boolean isShowDate) {
        Bundle args = new Bundle();
        args.putInt("board_type", boardType);
        args.putInt("date_type", dateType);
        args.putBoolean("IS_SHOW_DATE", isShowDate);
        RankPagerFragment fragment = new RankPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Pages are added in date order so that position n holds date n. setCurrentItem and the
        // tab titles both rely on this.
        adapter.addFragment(RankListFragment.newInstance(boardType, 0), getString(R.string.day));
        if (isShowDate) {
            adapter.addFragment(RankListFragment.newInstance(boardType, 1), getString(R.string.week));
            adapter.addFragment(RankListFragment.newInstance(boardType, 2), getString(R.string.month));
            adapter.addFragment(RankListFragment.newInstance(boardType, 3), getString(R.string.all));
        }
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the visible one alive. Each kept page sends its own
        // ranking request when its view is created.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top2, container, false);
        boardType = getArguments().getInt("board_type");
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        isShowDate = getArguments().getBoolean("IS_SHOW_DATE");
        if (isShowDate) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        setupPager(viewPager);
        // opens on the page of the date chosen in RankTabFragment
        viewPager.setCurrentItem(getArguments().getInt("date_type"));
        return view;
    }

    /**
     * タブページャーアダプター
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The two lists run in parallel: addFragment appends to both, so getPageTitle(n) names the
         * page that getItem(n) returns.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to getCount() - 1.
            return fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {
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
}
