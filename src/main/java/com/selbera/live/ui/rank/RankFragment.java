/*
 * Builds the rankings tab: a horizontal row of rooms for action 0, another for action 2, a
 * three-column grid for action 1 that pages as the user scrolls, and a tag group. requestRankings
 * sends the three live-list requests and a ListRequest, and the replies come back as event-bus
 * messages that fill the matching adapter or the tags. HotPaging.currentPage is the shared page
 * counter for the grid: requestPage sets it before sending, and the reply handler compares replies
 * against it. loadOnce starts the first load only once per fragment instance, and pull-to-refresh
 * reloads everything.
 */
package com.selbera.live.ui.rank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.FragmentRankBinding;
import com.selbera.live.message.request.LiveActionRequest;
import com.selbera.live.message.cs.request.ListRequest;
import com.selbera.live.message.event.LiveListResponse;
import com.selbera.live.message.event2.TagListResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.home.HotPaging;
import com.selbera.live.ui.live_list.LiveListActivity;
import com.selbera.live.ui.search.SearchActivity;

import me.gujun.android.taggroup.TagGroup;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankFragment extends EventFragment {

    private FragmentRankBinding binding;
    /**
     * Cleared by loadOnce, so selecting the tab again does not resend the requests.
     */
    private boolean needsLoad = true;
    private RankAdapter gridRankAdapter;
    private RankAdapter rowRankAdapter;
    private RankAdapter topRankAdapter;

    public static RankFragment newInstance(Bundle args) {
        RankFragment fragment = new RankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page 1 hides the bottom progress bar and later pages show it while they load; the binding
     * checks cover calls made before the view exists.
     */
    private void requestPage(int page) {
        if (page>1) {
            if (binding != null) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding != null) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
        // Set before sending so that the reply for this page can be recognised as the current one.
        HotPaging.currentPage = page;
        LiveActionRequest request = new LiveActionRequest(1, page);
        ConnectionManager.getInstance().sendMessage(request);
    }

    private void requestRankings() {
        // Without an initialized connection nothing is sent.
        if (ConnectionManager.isInitialized()) {
            LiveActionRequest request1 = new LiveActionRequest(0, 1);
            ConnectionManager.getInstance().sendMessage(request1);
            LiveActionRequest request2 = new LiveActionRequest(2, 1);
            ConnectionManager.getInstance().sendMessage(request2);
            ListRequest request3 = new ListRequest();
            ConnectionManager.getInstance().sendMessage(request3);
            requestPage(1);
        }
    }

    public void loadOnce() {
        if (needsLoad) {
            needsLoad = false;
            requestRankings();
        }
    }

    public void onTabHidden() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        binding = FragmentRankBinding.bind(view);

        // Arguments are layout mode, then source type: the grid uses mode 0 so its cards keep
        // their layout size, while both rows use mode 1 for square cards.
        gridRankAdapter = new RankAdapter(getContext(), 0, 1);
        rowRankAdapter = new RankAdapter(getContext(), 1, 2);
        topRankAdapter = new RankAdapter(getContext(), 1, 0);
        binding.newRecyclerView.setHasFixedSize(true);
        binding.newRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                OrientationHelper.HORIZONTAL, false));
        binding.newRecyclerView.setAdapter(topRankAdapter);
        binding.newRecyclerView.setNestedScrollingEnabled(false);

        binding.nearlyRecyclerView.setHasFixedSize(true);
        binding.nearlyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                OrientationHelper.HORIZONTAL, false));
        binding.nearlyRecyclerView.setAdapter(rowRankAdapter);
        binding.nearlyRecyclerView.setNestedScrollingEnabled(false);

        binding.allRecyclerView.setHasFixedSize(true);
        binding.allRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.allRecyclerView.setAdapter(gridRankAdapter);
        binding.allRecyclerView.setNestedScrollingEnabled(false);

        binding.allRecyclerView.setNestedScrollingEnabled(false);

        // Each section button opens the full list with the same action code its section requests:
        // 0 for new, 2 for nearly, 1 for all; tag taps use code 5 with the tag text.
        binding.newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListActivity.start(getContext(), 0,
                        null);
            }
        });
        binding.nearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListActivity.start(getContext(), 2,
                        null);
            }
        });
        binding.allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListActivity.start(getContext(), 1,
                        null);
            }
        });

        binding.rootView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRankings();
            }
        });
        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolled to the bottom: request the next page
                if ( scrollY == ( v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Each time the bottom is reached the counter moves up by one, e.g. from page
                    // 2 to page 3.
                    requestPage(HotPaging.currentPage + 1);
                }
            }
        });
        binding.progressBar.setIndeterminate(true);
        binding.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchActivity.class));
            }
        });
        binding.tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                LiveListActivity.start(getContext(),
                        5, tag);
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagListResponse msg) {
        // The tag group is replaced with the tags from each reply.
        if (msg != null) {
            binding.tagGroup.setTags(msg.getTags());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveListResponse msg) {

        // Replies with a non-zero live id are ignored.
        if (msg.getLiveId() == 0) {
            // During a pull-to-refresh, the first matching reply clears all three lists and stops
            // the spinner, so the remaining replies fill the lists from empty.
            if (binding.rootView.isRefreshing()) {
                topRankAdapter.clearItems();
                rowRankAdapter.clearItems();
                gridRankAdapter.clearItems();
                binding.rootView.setRefreshing(false);
            }
            // Only page 1 replaces a list's rows. Later pages of action 1 are added to the grid.
            switch (msg.getAction()) {
                case 0:
                        if (msg.getPage() == 1) {
                            topRankAdapter.clearItems();
                            topRankAdapter.addItems(msg.getLiveInfos());
                        }
                    break;
                case 1:
                    // The progress bar stays only while the current page came back full: fewer
                    // than 10 rooms, or none, is taken as the last page and hides it.
                    if (msg.getPage() == HotPaging.currentPage) {
                        if (msg.getLiveInfos() == null || msg.getLiveInfos().size() < 10) {
                            if (binding != null) {
                                binding.progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            if (binding != null) {
                                binding.progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (msg.getPage() == 1) {
                        gridRankAdapter.clearItems();
                    }
                    gridRankAdapter.addItems(msg.getLiveInfos());
                    break;
                case 2:
                    if (msg.getPage() == 1) {
                        rowRankAdapter.clearItems();
                        rowRankAdapter.addItems(msg.getLiveInfos());
                    }
                    break;
            }
        }
    }
}
