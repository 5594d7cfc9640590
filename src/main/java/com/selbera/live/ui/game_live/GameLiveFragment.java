/*
 * Shows games as pages of three in a ViewPager with a page indicator, and below them a live list
 * for the chosen game. On view creation it sends a GameExitRequest. When a GameInfosResponse
 * arrives over EventBus, it builds the pager, opens the LiveListFragment for the game at the
 * starting position and marks that game as selected. The pager adapter's constructor fills the
 * shared games and rowAdapters fields. selectGame and item taps read these by flat index, where
 * page = index / 3 and slot = index % 3.
 */
package com.selbera.live.ui.game_live;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.GameLiveFragmentBinding;
import com.selbera.live.databinding.ItemThreeGameBinding;
import com.selbera.live.message.event.game2.GameInfosResponse;
import com.selbera.live.message.cs.game.GameExitRequest;
import com.selbera.live.message.object.GameInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.game.GameRowAdapter;
import com.selbera.live.ui.live_list.LiveListFragment;
import com.selbera.live.utils.FragmentUtils;
import com.selbera.live.utils.RecyclerItemListener;
import com.selbera.live.utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameLiveFragment extends EventFragment {

    private GameLiveFragmentBinding binding;
    /**
     * Holds one row adapter per page, rebuilt by GamePagerAdapter. Entry i holds games 3i to 3i+2.
     */
    private List<GameRowAdapter> rowAdapters;
    /**
     * Only GamePagerAdapter sets this, so it stays null until a reply with a non-empty list
     * arrives.
     */
    private List<GameInfo> games;
    /**
     * Flat index of the game shown first, taken from the fragment arguments.
     */
    private int position;

    public static GameLiveFragment newInstance(int position) {
        GameLiveFragment fragment = new GameLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs rowAdapters to be built and the host to be a GameLiveActivity. It clears every row's
     * highlight, then highlights slot position % 3 on page position / 3 and scrolls there. For
     * example, position 7 selects slot 1 on page 2.
     */
    private void selectGame(int position, String name) {
        ((GameLiveActivity) getActivity()).setTitle(name);
        for (int i = 0; i < rowAdapters.size(); i++) {
            rowAdapters.get(i).setSelectedPosition(-1);
        }
        rowAdapters.get(position / 3).setSelectedPosition(position % 3);
        binding.viewPager.setCurrentItem(position / 3);
    }

    private void setupPager(List<GameInfo> games) {
        // A null or empty list leaves the current pager, games and rowAdapters untouched.
        if (games == null || games.size() == 0) {
            return;
        }
        GamePagerAdapter pagerAdapter = new GamePagerAdapter(games);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's current dot in step with the visible page.
                binding.indicatorView.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.indicatorView.setPageIndicators(pagerAdapter.getCount());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_live, container, false);
        binding = GameLiveFragmentBinding.bind(rootView);
        position = getArguments().getInt("position");
        // When the connection is not initialized, the request is simply not sent.
        if (ConnectionManager.isInitialized()) {
            GameExitRequest request = new GameExitRequest();
            ConnectionManager.getInstance().sendMessage(request);
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GameInfosResponse notificationSettingsResponse) {
        setupPager(notificationSettingsResponse.getGameInfos());
        // If the reply list was empty, games keeps its earlier value. On a first reply that is
        // still null, so handling stops here.
        if (games == null) {
            return;
        }
        // Passes 3 as the first argument, the same way item taps do, together with the starting
        // game's id.
        FragmentUtils.replaceFragment(getFragmentManager(),
                LiveListFragment.newInstance(3, games.get(position).getGameId(), null, false),
                R.id.fragmentContainer);
        selectGame(position, games.get(position).getName());
    }

    private class GamePagerAdapter extends PagerAdapter {

        private Integer pageCount;

        public GamePagerAdapter(List<GameInfo> gameInfos) {
            // Building the adapter replaces the fragment's games and rowAdapters, which selectGame
            // and tap handling then read.
            rowAdapters = new ArrayList<>();
            GameLiveFragment.this.games = gameInfos;
            // Three games per page; the last page holds the remainder.
            pageCount = GameLiveFragment.this.games.size() / 3;
            int remainder = GameLiveFragment.this.games.size() % 3;
            if (remainder > 0) {
                pageCount += 1;
            }
            // For example, 7 games give pageCount 3 with remainder 1. Pages 0 and 1 take games 0
            // to 5, and page 2 takes game 6 alone.
            for (int i = 0; i < pageCount; i++) {
                GameRowAdapter gameRowAdapter = new GameRowAdapter(getContext());
                List<GameInfo> gameInfoList = new ArrayList<>();
                if ((i < pageCount - 1) || ((i == pageCount - 1) && remainder == 0)) {
                    gameInfoList.add(GameLiveFragment.this.games.get(i * 3));
                    gameInfoList.add(GameLiveFragment.this.games.get(i * 3 + 1));
                    gameInfoList.add(GameLiveFragment.this.games.get(i * 3 + 2));
                } else if (i == pageCount - 1) {
                    for (int j = 0; j < remainder; j++) {
                        gameInfoList.add(GameLiveFragment.this.games.get(i * 3 + j));
                    }
                }
                gameRowAdapter.addGames(gameInfoList);
                rowAdapters.add(gameRowAdapter);
            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_three_game, container, false);
            ItemThreeGameBinding itemThreeGameBinding = ItemThreeGameBinding.bind(view);
            itemThreeGameBinding.recyclerView.setHasFixedSize(true);
            itemThreeGameBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            itemThreeGameBinding.recyclerView.setAdapter(rowAdapters.get(position));
            itemThreeGameBinding.recyclerView.setTag(position);
            itemThreeGameBinding.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), itemThreeGameBinding.recyclerView,
                    new RecyclerItemListener() {
                        @Override
                        public void onItemClick(final View view, final int itemPosition) {
                            // Any exception from the lookup, the fragment swap or selectGame is
                            // swallowed, so a failed tap does nothing.
                            try {
                                if (games != null) {
                                    FragmentUtils.replaceFragment(getFragmentManager(),
                                            LiveListFragment.newInstance(3, games.get(position * 3 + itemPosition).getGameId(), null, false),
                                            R.id.fragmentContainer);
                                    selectGame(position * 3 + itemPosition, games.get(position * 3 + itemPosition).getName());
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int itemPosition) {
                        }
                    }));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are the views added in instantiateItem, so removal and isViewFromObject work
            // on the view itself.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Set once in the constructor as the number of games divided by three, rounded up.
            return pageCount;
        }
    }
}
