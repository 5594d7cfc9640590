/*
 * Shows a drawer panel of live rooms in a pull-to-refresh, load-more list, with buttons to close
 * the drawer and open notification settings. Pages are requested through the connection manager,
 * and replies arrive as live-list events on the main thread. A refresh or the first load asks for
 * page 1, and reaching the end asks for the page after the last one requested. Replies are
 * filtered by action code, and the page number in each reply decides whether the list is cleared
 * first.
 */
package com.selbera.live.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.NotificationFragmentBinding;
import com.selbera.live.message.request.LiveActionRequest;
import com.selbera.live.message.event.LiveListResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.notification_settings.NotificationSettingActivity;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationFragment extends EventFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener {

    private NotificationAdapter adapter;
    /**
     * Page of the last request actually sent. Load-more adds one to it.
     */
    private int page = 1;
    private SuperRecyclerView superRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private NotificationFragmentBinding binding;

    private void loadPage(int page) {
        // When the connection manager is not initialized, nothing is sent and the page field keeps
        // its old value. A later load-more then asks for the same next page again.
        if (ConnectionManager.isInitialized()) {
            this.page = page;
            LiveActionRequest request = new LiveActionRequest(4, page);
            ConnectionManager.getInstance().sendMessage(request);
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        binding = NotificationFragmentBinding.bind(view);

        adapter = new NotificationAdapter(getContext());

        superRecyclerView = (SuperRecyclerView) view.findViewById(R.id.superRecyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setAdapter(adapter);
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        superRecyclerView.setupMoreListener(this, 1);

        binding.closeNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).closeDrawer();
            }
        });

        binding.openNotificationSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),
                        NotificationSettingActivity.class));
            }
        });

        loadPage(1);

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveListResponse liveListResponse) {
        // Handles only replies with action code 4, the code this fragment sends. Other live-list
        // replies on the bus are ignored.
        if (liveListResponse.getAction() == 4) {
            // The reply's own page number decides the clear, not the page field. A page-1 reply
            // therefore clears the list even if a later page was asked for since.
            if (liveListResponse.getPage() == 1) {
                adapter.clear();
            }
            adapter.addItems(liveListResponse.getLiveInfos());
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // For example, after pages 1 and 2 have been sent, this asks for page 3.
        loadPage(page + 1);
    }
}
