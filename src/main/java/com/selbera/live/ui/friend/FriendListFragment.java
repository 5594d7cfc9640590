/*
 * Loads a paged list of users from the server and shows it in a RecyclerView. onCreateView reads
 * the list type and user id, creates the adapter and asks for page 1. Replies arrive as
 * NotificationSettingsResponse events on the main thread and are kept only if they match this list
 * type and user. The page field is shared by the request and reply paths: refresh goes back to
 * page 1, and scrolling for more asks for the next page. Tapping a row opens that user's personal
 * screen and closes the host activity.
 */
package com.selbera.live.ui.friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.request.PageActionRequest;
import com.selbera.live.message.event2.NotificationSettingsResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.personal.PersonalActivity;
import com.selbera.live.utils.RecyclerItemListener;
import com.selbera.live.utils.RecyclerTouchListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseListFragment {

    private UserInfoAdapter adapter;
    private int listType;
    /**
     * Holds the last page requested. When it is 1, a matching reply replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    private int userId;

    public static FriendListFragment newInstance(int type, int userId) {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        args.putInt("list_live_type", type);
        args.putInt("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the connection is not initialized, nothing is sent and page keeps its old value, so the
     * next onMoreAsked asks for the same next page again.
     */
    private void requestPage(int page) {
        if (ConnectionManager.isInitialized()) {
            this.page = page;
            PageActionRequest request = new PageActionRequest(listType, page, userId);
            ConnectionManager.getInstance().sendMessage(request);
        }
    }

    @Override
    public void onRefresh() {
        requestPage(1);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Returns the adapter instance created in onCreateView, which is the same one that replies
        // add users to.
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLinearLayoutManager();
    }

    @Override
    public void onListCreated() {
        super.onListCreated();
        // A tap looks up the user at that adapter position, opens the personal screen with that
        // user's id, and finishes the host activity.
        recyclerView.getRecyclerView().addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView.getRecyclerView(),
                new RecyclerItemListener() {
                    @Override
                    public void onItemClick(final View view, final int position) {
                        PersonalActivity.start(getContext(), adapter.getUsers().get(position).getUserId());
                        getActivity().finish();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));
    }

    protected LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter, list type and user id are all set before the first request and before
        // super.onCreateView. This means createAdapter and the reply handler find them ready.
        adapter = new UserInfoAdapter(getContext());
        listType = getArguments().getInt("list_live_type");
        userId = getArguments().getInt("user_id");
        requestPage(1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Replies for another list type or another user are ignored. For example, after onMoreAsked
     * moves page from 1 to 2, a matching reply appends its users. After onRefresh, page is 1
     * again, so the old rows are cleared first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationSettingsResponse notificationSettingsResponse) {
        setupAdapter();
        if (notificationSettingsResponse.getAction() == listType &&
                userId == notificationSettingsResponse.getUserId()) {
            if (page == 1) {
                adapter.clearUsers();
            }
            adapter.addUsers(notificationSettingsResponse.getDetailUserInfos());
        }
    }

    @Override
    public void onMoreAsked(int totalItems, int itemsBeforeMore, int lastVisiblePosition) {
        setupAdapter();
        requestPage(page + 1);
    }
}
