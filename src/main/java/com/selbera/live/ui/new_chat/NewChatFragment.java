/*
 * Lets the user search for users by text and pick one to start a chat with. A single search
 * request object is built once and reused: each load sets its page number and sends it, and the
 * reply arrives as a user-list event on the main thread. Typing restarts a 500 ms timer whose task
 * stores the new text and reloads page 1. Reaching the list end loads the next page, and tapping a
 * row opens the chat details screen for that user.
 */
package com.selbera.live.ui.new_chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.NewChatFragmentBinding;
import com.selbera.live.message.cs.request.LocationSearchRequest;
import com.selbera.live.message.event2.UserDetailListResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.ui.chat_details.ChatDetailsActivity;
import com.selbera.live.ui.friend.UserInfoAdapter;
import com.selbera.live.utils.RecyclerItemListener;
import com.selbera.live.utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewChatFragment extends EventFragment {

    private NewChatFragmentBinding binding;
    private UserInfoAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page of the latest request. Page 1 makes the next reply replace the list instead of
     * extending it.
     */
    private int page = 1;
    /**
     * Shared by every load, so the text set by the search timer stays in place for later next-page
     * requests.
     */
    private LocationSearchRequest request;

    public static NewChatFragment newInstance() {
        NewChatFragment fragment = new NewChatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadPage(int page) {
        this.page = page;
        request.setPage(page);
        sendMessage(request);
    }

    public void reload() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(page + 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_chat, container, false);
        binding = NewChatFragmentBinding.bind(root);

        layoutManager = new LinearLayoutManager(getContext());
        binding.superRecyclerView.setLayoutManager(layoutManager);
        adapter = new UserInfoAdapter(getContext());
        binding.superRecyclerView.setAdapter(adapter);

        binding.superRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadNextPage();
            }
        }, 1);

        // Must exist before the reload below, because loadPage reads it. The search starts with
        // empty text.
        request = new LocationSearchRequest(4, 1);
        request.setText("");

        reload();

        binding.searchText.addTextChangedListener(new TextWatcher() {
            final long delay = 500; // search 500 ms after the user stops typing
            private Timer timer = new Timer();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Cancelling drops any search still waiting. A cancelled Timer cannot schedule
                // again, so a new one is made. For example, three letters typed 200 ms apart send
                // one search, 500 ms after the last letter.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer's own background thread. It updates the shared request
                        // and sends the reload from there.
                        request.setText(s.toString());
                        reload();
                    }
                }, delay);
            }
        });

        binding.superRecyclerView.getRecyclerView().addOnItemTouchListener(new RecyclerTouchListener(getContext(),
                binding.superRecyclerView.getRecyclerView(), new RecyclerItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's user list directly, and the cast requires
                // each entry to be a DetailUserInfo.
                DetailUserInfo userInfo = (DetailUserInfo) adapter.getUsers().get(position);
                ChatDetailsActivity.start(getContext(),
                        userInfo.getName(), 0, userInfo.getUserId(), 0L, 0);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserDetailListResponse userDetailListResponse) {
        // Checks the page of the latest request, so a page-1 reload clears the rows before its
        // results are added.
        if (page == 1) {
            adapter.clearUsers();
        }
        // A null list is passed on as an empty one, so an add call still follows a page-1 clear.
        if(userDetailListResponse.getDetailUserInfos() == null){
            adapter.addUsers(new ArrayList<>());
        } else {
            adapter.addUsers(userDetailListResponse.getDetailUserInfos());
        }
    }

}
