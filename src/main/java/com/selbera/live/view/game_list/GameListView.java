/*
 * Presents the game list as a bottom sheet holding a ViewPager, with eight games per page in a
 * four-column grid and a page indicator below. showGameList stores the list, and setup builds a
 * GamePagerAdapter that splits the list into one GameListAdapter per page up front. Tapping a game
 * maps its page and position back to the full list. The game's id and name go to the selected
 * callback if one is set, and then the sheet hides.
 */
package com.selbera.live.view.game_list;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemThreeGameBinding;
import com.selbera.live.databinding.ViewGameListBinding;
import com.selbera.live.message.object.GameInfo;
import com.selbera.live.utils.RecyclerItemListener;
import com.selbera.live.utils.RecyclerTouchListener;
import com.selbera.live.view.BottomSheetBehaviorView;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class GameListView extends BottomSheetBehaviorView {
    private ViewGameListBinding mBinding;
    private List<GameInfo> mGameInfos;
    /**
     * Holds one adapter per page, indexed by page number, and is rebuilt each time a
     * GamePagerAdapter is constructed.
     */
    private List<GameListAdapter> mGiftAdapters;
    private OnGameSelectedListener selectedCallback;

    private class GamePagerAdapter extends PagerAdapter {
        private Integer pageCount;
        /**
         * A copy of the list taken when the adapter is created, because field initializers run
         * before the constructor body. Click lookups use this copy, so later changes to the
         * caller's list do not shift the indexes.
         */
        private final List<GameInfo> pageGames = new ArrayList<GameInfo>(GameListView.this.mGameInfos);

        public GamePagerAdapter() {
            mGiftAdapters = new ArrayList();
            // Games are split into pages of eight; the last page holds the remainder
            this.pageCount = GameListView.this.mGameInfos.size() / 8;
            int groupCount = GameListView.this.mGameInfos.size() % 8;
            // For example, 19 games give 19 / 8 = 2 full pages and a remainder of 3, so pageCount
            // becomes 3.
            if (groupCount > 0) {
                this.pageCount = Integer.valueOf(this.pageCount.intValue() + 1);
            }
            for (int i = 0; i < this.pageCount.intValue(); i++) {
                GameListAdapter adapter = new GameListAdapter(GameListView.this.getContext());
                List<GameInfo> games = new ArrayList();
                // A page gets eight games if it is not the last page, or if it is the last page
                // and the list divides evenly. With 16 games, both pages take this branch.
                if (i < this.pageCount.intValue() - 1 || (i == this.pageCount.intValue() - 1 && groupCount == 0)) {
                    games.add(GameListView.this.mGameInfos.get(i * 8));
                    games.add(GameListView.this.mGameInfos.get((i * 8) + 1));
                    games.add(GameListView.this.mGameInfos.get((i * 8) + 2));
                    games.add(GameListView.this.mGameInfos.get((i * 8) + 3));
                    games.add(GameListView.this.mGameInfos.get((i * 8) + 4));
                    games.add(GameListView.this.mGameInfos.get((i * 8) + 5));
                    games.add(GameListView.this.mGameInfos.get((i * 8) + 6));
                    games.add(GameListView.this.mGameInfos.get((i * 8) + 7));
                } else if (i == this.pageCount.intValue() - 1) {
                    for (int j = 0; j < groupCount; j++) {
                        games.add(GameListView.this.mGameInfos.get((i * 8) + j));
                    }
                }
                adapter.addGames(games);
                mGiftAdapters.add(adapter);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemGiftBinding = LayoutInflater.from(container.getContext()).inflate(R.layout.item_three_game, container, false);
            ItemThreeGameBinding binding = ItemThreeGameBinding.bind(itemGiftBinding);
            binding.recyclerView.setHasFixedSize(true);
            // With four columns, a full page of eight games shows as two rows.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Each call inflates a fresh page view but reuses the adapter built for that page in
            // the constructor.
            binding.recyclerView.setAdapter(mGiftAdapters.get(position));
            binding.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), binding.recyclerView, new RecyclerItemListener() {
                @Override
                public void onItemClick(View view, int itemPosition) {
                    // Item positions are relative to the page
                    int index = position * 8 + itemPosition;
                    // With 19 games, a tap on item 1 of page 2 gives index 2 * 8 + 1 = 17 in
                    // pageGames.
                    if (selectedCallback != null) {
                        selectedCallback.onGameSelected(pageGames.get(index).getGameId(), pageGames.get(index).getName());
                    }
                    // The sheet closes after any tap, whether or not a callback is set.
                    hide();
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            }));
            container.addView(itemGiftBinding);
            // The page view itself serves as the key object. isViewFromObject matches it by
            // identity, and destroyItem removes it from the container.
            return itemGiftBinding;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface OnGameSelectedListener {
        void onGameSelected(int gameId, String name);
    }

    public GameListView(Context context) {
        super(context);
    }

    public GameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setup() {
        // A null or empty list leaves the pager as it was, so any earlier pages stay.
        if (this.mGameInfos != null && this.mGameInfos.size() != 0) {
            GamePagerAdapter adapter = new GamePagerAdapter();
            this.mBinding.viewPager.setAdapter(adapter);
            this.mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    mBinding.indicatorView.setCurrentPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The indicator is sized to the same page count that the pager reports.
            this.mBinding.indicatorView.setPageIndicators(adapter.getCount());
        }
    }

    @Override
    public View getBottomSheet() {
        return this.mBinding.bottomSheet;
    }

    @Override
    public void init(Context context) {
        // getBottomSheet returns a view from mBinding, so it only works after this inflation has
        // run.
        this.mBinding = ViewGameListBinding.inflate((LayoutInflater) context.getSystemService("layout_inflater"), this, true);
        super.init(context);
    }

    public void setSelectedCallback(OnGameSelectedListener selectedCallback) {
        this.selectedCallback = selectedCallback;
    }

    /**
     * Replaces the stored list and rebuilds the pages at once. A null or empty list builds
     * nothing.
     */
    public void showGameList(List<GameInfo> gameInfos) {
        mGameInfos = gameInfos;
        setup();
    }
}
