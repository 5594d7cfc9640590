/*
 * Shows the free-coin offers in a vertical list and keeps them current. Creating the view builds
 * the adapter and sends a ResetRequest. The answering FreeCoinListResponse arrives on the main
 * thread, attaches the adapter and fills it. Pull-to-refresh sends the request again, while reload
 * only rebinds the existing rows.
 */
package com.selbera.live.ui.free_coin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.request.ResetRequest;
import com.selbera.live.message.event2.FreeCoinListResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeCoinFragment extends BaseListFragment {

    /**
     * Created in onCreateView. createAdapter simply returns it, so it is null until the view
     * exists.
     */
    private FreeCoinAdapter adapter;

    public static FreeCoinFragment newInstance() {

        Bundle args = new Bundle();

        FreeCoinFragment fragment = new FreeCoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list comes back later as a FreeCoinListResponse, not as a return value.
     */
    private void requestFreeCoins() {
        ResetRequest resetRequest = new ResetRequest();
        sendMessage(resetRequest);
    }

    @Override
    public void onRefresh() {
        requestFreeCoins();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLayoutManager5();
    }

    protected LinearLayoutManager createLayoutManager5() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Rebinds without fetching, and does nothing when called before onCreateView.
     */
    public void reload() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new FreeCoinAdapter(getContext());
        requestFreeCoins();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreeCoinListResponse response) {
        // Any non-zero status is ignored, leaving the current rows as they are.
        if (response.getStatus() == 0) {
            setupAdapter();
            adapter.setItems(response.getFreeCoinInfos());
            recyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onMoreAsked(int index, int totalItemsCount, int view) {

    }
}
