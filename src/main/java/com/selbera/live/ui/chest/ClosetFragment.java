/*
 * Shows the closet as a vertical list of item groups. Creating the view and pulling to refresh
 * both send a PingRequest. A CatInfoResponse then replaces all groups, and an ItemUsageResponse
 * updates which items are in use. Paging is turned off by hiding the load-more spinner once the
 * list exists and again whenever more is asked for.
 */
package com.selbera.live.ui.chest;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.request.PingRequest;
import com.selbera.live.message.event.CatInfoResponse;
import com.selbera.live.message.event.ItemUsageResponse;
import com.selbera.live.service.ConnectionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClosetFragment extends BaseListFragment {

    private CategoryAdapter adapter;

    public static ClosetFragment newInstance() {
        ClosetFragment fragment = new ClosetFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestCloset() {
        // Sends nothing when ConnectionManager is not initialized; the list is filled only from a
        // CatInfoResponse event.
        if (ConnectionManager.isInitialized()) {
            PingRequest request = new PingRequest();
            ConnectionManager.getInstance().sendMessage(request);
        }
    }

    @Override
    public void onRefresh() {
        requestCloset();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLinearLayoutManager();
    }

    @Override
    public void onListCreated() {
        super.onListCreated();
        // The closet has a single page, so the load-more spinner is hidden as soon as the list
        // exists.
        recyclerView.hideMoreProgress();
    }

    protected LinearLayoutManager createLinearLayoutManager() {

        return new LinearLayoutManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built before the request is sent, so it exists by the time a response is
        // handled.
        adapter = new CategoryAdapter(getContext());
        requestCloset();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CatInfoResponse response) {
        setupAdapter();
        // Clearing first makes each response a full replacement of the groups rather than an
        // append.
        adapter.clear();
        adapter.addCategories(response.getCatInfos());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemUsageResponse response) {
        // Copies using flags into the stored items and redraws the groups, without calling
        // setupAdapter.
        adapter.updatePrices(response.getItemUsingInfos());
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforePosition, int maxLastVisiblePosition) {
        // Nothing more is requested; the spinner is hidden again because the closet has no further
        // pages.
        recyclerView.hideMoreProgress();

    }
}
