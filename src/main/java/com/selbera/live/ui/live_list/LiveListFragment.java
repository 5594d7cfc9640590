/*
 * Shows a paged list of live rooms in a three-column grid. onCreateView reads the arguments set by
 * newInstance and builds the adapter. onActivityCreated and onRefresh request page 1, and
 * onMoreAsked requests the page after the last one sent. Replies arrive as LiveListResponse events
 * on the main thread. A reply is used only if its action matches this list's type and its live id
 * is 0. When the last request was page 1, the list is cleared before the new rooms are added.
 */
package com.selbera.live.ui.live_list;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.request.LiveActionRequest;
import com.selbera.live.message.event.LiveListResponse;
import com.selbera.live.service.ConnectionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveListFragment extends BaseListFragment {
    private LiveListAdapter adapter;
    private int gameId;
    private int liveType;
    private String text;
    private boolean showGameIcon;
    /**
     * The last page actually sent; replies are read against it because they carry no page of their
     * own.
     */
    private int page = 1;


    public static LiveListFragment newInstance(int liveType, int gameId, String text, boolean showGameIcon) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putInt("list_live_type", liveType);
        args.putInt("game_id", gameId);
        args.putString("text", text);
        args.putBoolean("is_show_icon_game", showGameIcon);

        fragment.setArguments(args);
        return fragment;
    }

    private void requestPage(int page) {
        // Nothing is sent when the connection is not ready, and page then keeps its old value, so
        // the next request for more pages asks for the same number again.
        if (ConnectionManager.isInitialized()) {
            this.page = page;
            LiveActionRequest request = new LiveActionRequest(liveType, page);
            request.setGameId(gameId);
            request.setText(text);
            ConnectionManager.getInstance().sendMessage(request);
        }
    }

    @Override
    public void onRefresh() {
        requestPage(1);
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        // This is the adapter built in onCreateView, so it is null if asked for before
        // onCreateView has run.
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLayoutManager7();
    }

    protected LinearLayoutManager createLayoutManager7() {
        // GridLayoutManager extends LinearLayoutManager, so the narrower return type still fits; 3
        // is the span count per row.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestPage(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        liveType = getArguments().getInt("list_live_type");
        gameId = getArguments().getInt("game_id");
        text = getArguments().getString("text");
        showGameIcon = getArguments().getBoolean("is_show_icon_game");
        adapter = new LiveListAdapter(getContext(), showGameIcon);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveListResponse response) {
        setupAdapter();
        // Replies for a different list type are ignored, so several list fragments can listen on
        // the same bus.
        if (response.getAction() != liveType) {
            return;
        }
        // A reply with a non-zero live id is ignored.
        if (response.getLiveId() != 0) {
            return;
        }
        // Example: after a refresh sets page to 1, the reply replaces the whole list. After
        // onMoreAsked has sent page 2, the reply is appended.
        if (page == 1) {
            // clearItems also resets the adapter's seen ids, so rooms from the old list are not
            // filtered out of the new one.
            adapter.clearItems();
        }
        setupAdapter();
        adapter.addItems(response.getLiveInfos());
    }

    @Override
    public void onMoreAsked(int itemCount, int lastVisibleItemPosition, int visibleThreshold) {
        setupAdapter();
        // Example: after page 2 has been sent, this requests page 3.
        requestPage(page + 1);
    }
}
