/*
 * Wraps HorizontalViewerAdapter in a horizontally scrolling RecyclerView for one live id. refresh
 * stores the id and sends a LiveIdRequest, and a UserListResponse handed to onMessageEvent
 * replaces every row. The adapter is created up front but attached only when setupAdapter runs,
 * which addViewer and onMessageEvent do first.
 */
package com.selbera.live.view.list_viewer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.selbera.live.message.cs.request.LiveIdRequest;
import com.selbera.live.message.event2.UserListResponse;
import com.selbera.live.message.object.UserInfo;
import com.selbera.live.service.ConnectionManager;

public class V2HorizontalListViewerView extends RecyclerView {

    private HorizontalViewerAdapter mHorizontalListViewerAdapter;
    private int mLiveId;

    public V2HorizontalListViewerView(Context context) {
        super(context);
        init(context);
    }

    public V2HorizontalListViewerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public V2HorizontalListViewerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // The layout manager must be set before the adapter is built, since the adapter's
        // constructor casts getLayoutManager() to LinearLayoutManager.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        mHorizontalListViewerAdapter = new HorizontalViewerAdapter(context, this);
    }


    private void loadAll() {
        // Nothing is sent until the connection is initialized and a positive live id has been set
        // through refresh.
        if(ConnectionManager.isInitialized() && mLiveId > 0) {
            LiveIdRequest request = new LiveIdRequest();
            request.setLiveId(mLiveId);
            ConnectionManager.getInstance().sendMessage(request);
        }
    }


    public void addViewer(UserInfo userInfo) {

        setupAdapter();
        mHorizontalListViewerAdapter.addViewer(userInfo);

    }


    public void onMessageEvent(UserListResponse response) {
        if (mHorizontalListViewerAdapter != null) {
            // Old rows are cleared before the new list is added, so the response replaces the list
            // instead of merging with it; the live id becomes the adapter's click source.
            mHorizontalListViewerAdapter.clear();
            setupAdapter();
            if(response != null) {
                mHorizontalListViewerAdapter.setViewers(response.getUserInfos(), mLiveId);
            }
        }
    }

    public void refresh(int liveId) {
        mLiveId = liveId;
        loadAll();
    }


    public void removeViewer(int viewerId) {
        // Calls the adapter without attaching it first; an unknown id leaves the list as it is.
        mHorizontalListViewerAdapter.removeViewerById(viewerId);
    }


    public void setupAdapter() {
        if (getAdapter() == null) {
            setAdapter(mHorizontalListViewerAdapter);
        }
    }

}
