/*
 * List screen for the shop. It sends a CloseRequest when its view is created and on each refresh.
 * When a CatListResponse arrives on the main thread, it replaces every category in its
 * CategoryAdapter with the reply's list. Loading more is not supported: the more indicator is
 * hidden as soon as it appears.
 */
package com.selbera.live.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.request.CloseRequest;
import com.selbera.live.message.event2.CatListResponse;
import com.selbera.live.service.ConnectionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseListFragment {
    private CategoryAdapter categoryAdapter;
    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }
    private void requestGiftList() {

        // Without an initialized connection nothing is sent and no retry follows.
        if (ConnectionManager.isInitialized()) {
            CloseRequest request = new CloseRequest();
            ConnectionManager.getInstance().sendMessage(request);
        }
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // No paging: the progress indicator is hidden immediately.
        recyclerView.hideMoreProgress();
    }

    @Override
    public void onRefresh() {
        requestGiftList();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return categoryAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLinearLayoutManager();
    }
    @Override
    public void onListCreated() {
        super.onListCreated();
    }


    protected LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before super.onCreateView so it already exists whenever
        // createAdapter hands it to the base class.
        categoryAdapter = new CategoryAdapter(getContext());

        requestGiftList();

        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CatListResponse response) {
        // Old rows are cleared before the new list is added, so repeated replies replace rather
        // than append; getCatInfos() must not be null.
        setupAdapter();
        categoryAdapter.clearCategories();
        categoryAdapter.addCategories(response.getCatInfos());
    }
}
