/*
 * Shows a paged list for one ranking board and date, both taken from its arguments. onCreateView
 * reads them, builds the adapter and sends the first RankingRequest. Each RankResponse on the
 * event bus that matches this board and date is appended to the adapter; when page 1 was the last
 * request, the adapter is emptied first. A refresh asks for page 1 again, and reaching the end of
 * the list asks for the next page.
 */
package com.selbera.live.ui.top;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.request.RankingRequest;
import com.selbera.live.message.event2.RankResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ランクリストフラグメント
 */
public class RankListFragment extends BaseListFragment {

    public int dateType;
    private int boardType;
    private UserRankAdapter adapter;

    public static RankListFragment newInstance(int type, int date) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putInt("board_type", type);
        args.putInt("date_type", date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page number of the last request sent. onMessageEvent uses it to tell a fresh first page from
     * a continuation, and onMoreAsked builds the next page number from it.
     */
    private int page = 1;

    private void loadPage(int page) {
        this.page = page;
        sendMessage(new RankingRequest(page, boardType, dateType));
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Returns null if called before onCreateView has built the adapter.
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return newLinearLayoutManager();
    }

    protected LinearLayoutManager newLinearLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before loadPage(1) because the request carries boardType and
        // dateType.
        boardType = getArguments().getInt("board_type");
        dateType = getArguments().getInt("date_type");
        adapter = new UserRankAdapter(getContext(), boardType);
        loadPage(1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * ランクレスポンスイベント
     *
     * @param rankResponse ランキングレスポンス
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RankResponse rankResponse) {
        // Several list pages can be alive in the pager at once, so only a response with this
        // page's board and date is used. For example, the week page (date 1) ignores a response
        // for the day page (date 0).
        if ((boardType == rankResponse.getBoardType()) && (dateType == rankResponse.getDateType())) {
            if (page == 1) {
                adapter.clearUsers();
            }
            setupAdapter();
            // A null list is treated as the end of the data: the load-more indicator is hidden and
            // no rows are added.
            if (rankResponse.getRankInfos() == null) {
                recyclerView.hideMoreProgress();
            } else {
                adapter.addUsers(rankResponse.getRankInfos());
            }
        }
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        setupAdapter();

        // page advances when the request is sent, not when its response arrives. After pages 1 and
        // 2 have been requested, the next call asks for page 3.
        loadPage(page + 1);
    }
}
