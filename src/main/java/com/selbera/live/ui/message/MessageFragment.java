/*
 * Shows chat messages fetched by sending a sync request and receiving the reply as an event-bus
 * event on the main thread. onCreateView builds the adapter and asks for the first batch before
 * the base class builds the view. A refresh restarts from time 0, and reaching the list end asks
 * for messages after the last item's creation time. Each request records its time, which the reply
 * handler reads.
 */
package com.selbera.live.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.chat.ConSyncRequest;
import com.selbera.live.message.event.chat.ChatMessagesResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseListFragment {

    private SystemNotificationAdapter adapter;
    /**
     * Time sent with the most recent request. The handler reads this field rather than anything in
     * the reply, so each reply is judged by the latest request, not by the request that produced
     * it.
     */
    private long lastTime = 0;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    private void loadMessages(long lastTime) {
        this.lastTime = lastTime;
        ConSyncRequest request = new ConSyncRequest();
        request.setConType(0);
        request.setModified(lastTime);
        request.setConId(1);
        sendMessage(request);
    }

    @Override
    public void onRefresh() {
        loadMessages(0);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLinearLayoutManager();
    }

    protected LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new SystemNotificationAdapter();
        // The adapter must exist before this request goes out, since the reply handler appends to
        // it.
        loadMessages(0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatMessagesResponse messagesResponse) {
        setupAdapter();
        // A load from the start replaces the current list
        if (lastTime == 0) {
            adapter.clear();
        }
        adapter.addItems(messagesResponse.getChatMessages());
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        setupAdapter();
        // Pages by time rather than by number: the last row's creation time becomes the next
        // request's modified value. An empty list gives 0, which makes the next reply clear the
        // list.
        loadMessages(adapter.getLastTime());
    }
}
