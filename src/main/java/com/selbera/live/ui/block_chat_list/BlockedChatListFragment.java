/*
 * Lists blocked chat users page by page, twenty per page. Page requests go out through
 * ConnectionManager. The answers return on the main thread as ChatUserInfosResponse events, which
 * replace the list on page 1 and add to it otherwise. ChatAckResponse events pass the outcome of
 * an unblock to the adapter.
 */
package com.selbera.live.ui.block_chat_list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.chat.ConPageRequest;
import com.selbera.live.message.event.chat.ChatAckResponse;
import com.selbera.live.message.event.chat.ChatUserInfosResponse;
import com.selbera.live.service.ConnectionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlockedChatListFragment extends BaseListFragment {

    private BlockedUserAdapter adapter;

    private int currentPage = 1;

    /**
     * Does nothing while ConnectionManager is not initialized, and currentPage changes only when a
     * request is actually sent, so a later response is matched against the page last asked for.
     */
    private void requestPage(int page) {
        if (ConnectionManager.isInitialized()) {
            currentPage = page;
            ConPageRequest request = new ConPageRequest();
            request.setPage(page);
            request.setPageSize(20);
            ConnectionManager.getInstance().sendMessage(request);
        }
    }

    public static BlockedChatListFragment newInstance() {
        Bundle args = new Bundle();

        BlockedChatListFragment fragment = new BlockedChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        requestPage(1);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return this.adapter;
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
        return new LinearLayoutManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before super.onCreateView runs, and createAdapter hands back this
        // field as is.
        adapter = new BlockedUserAdapter(getContext());
        requestPage(1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatUserInfosResponse response) {
        setupAdapter();
        // currentPage is read when the reply arrives, so page 1 (first load or refresh) clears the
        // old rows, while later pages add to the end.
        if (currentPage == 1) {
            adapter.clearUsers();
        }
        adapter.addUsers(response.getDetailUserInfos());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatAckResponse response) {
        adapter.onUnblocked(response.getStatus() == 0);
    }

    @Override
    public void onMoreAsked(int visibleItemCount, int totalItemCount, int firstVisibleItemPosition) {
        setupAdapter();
        // Asks for the page after the last one requested; for example, 3 after 2.
        requestPage(currentPage + 1);
    }
}
