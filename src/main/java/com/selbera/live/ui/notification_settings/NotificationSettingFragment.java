/*
 * Lists the current user's per-user notification settings in pages and adds a global switch for
 * all notifications. Paged PageActionRequests with action 3 go out on first load, on
 * pull-to-refresh and on scroll-to-end. The replies arrive as NotificationSettingsResponse events
 * on the main thread. The page field links the two sides: a reply that arrives while page is 1
 * replaces the list, and any later page is appended. The global switch sends action 0 requests,
 * and a NotificationGlobalResponse event sets that switch's state.
 */
package com.selbera.live.ui.notification_settings;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.selbera.live.activity.EventFragment;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.NotificationSettingFragmentBinding;
import com.selbera.live.message.cs.request.ActionOnlyRequest;
import com.selbera.live.message.cs.request.NotificationSettingRequest;
import com.selbera.live.message.cs.request.PageActionRequest;
import com.selbera.live.message.event2.NotificationGlobalResponse;
import com.selbera.live.message.event2.NotificationSettingsResponse;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationSettingFragment extends EventFragment {

    /**
     * Number of the page most recently requested; it starts at 1 and is read when a reply comes in
     * to decide between replacing and appending rows.
     */
    private int page = 1;

    private NotificationSettingAdapter adapter;
    private NotificationSettingFragmentBinding binding;

    public static NotificationSettingFragment newInstance() {
        Bundle bundle = new Bundle();
        NotificationSettingFragment fragment = new NotificationSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page is stored before sending so the reply handler sees it; for example, after scrolling
     * to the end with page 2 loaded, page becomes 3 and the reply is appended.
     */
    private void loadPage(int page) {
        attachAdapter();
        this.page = page;
        sendMessage(new PageActionRequest(3, page, UserSession.loadUserInfo(getContext()).getUserId()));
    }

    /**
     * Attaches the adapter only if the recycler view has none yet, so the repeated calls from
     * loadPage and from the reply handler do no harm.
     */
    public void attachAdapter() {
        if (binding.superRecyclerView.getAdapter() == null)
            binding.superRecyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification_setting, container, false);
        adapter = new NotificationSettingAdapter();
        binding = NotificationSettingFragmentBinding.bind(view);
        binding.superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.superRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });
        binding.superRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        // Every load-more callback asks for the page after the last one requested; 1 is passed to
        // the library as its load-more threshold.
        binding.superRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                loadPage(page + 1);
            }
        }, 1);
        // The first page of per-user settings is requested here, together with an
        // ActionOnlyRequest.
        loadPage(1);
        sendMessage(new ActionOnlyRequest());

        binding.allSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Action 0 carries no target id and applies the 1/0 flag to notifications as a
                // whole.
                NotificationSettingRequest msg = new NotificationSettingRequest();
                msg.setAction(0);
                msg.setOnNotification(isChecked ? 1 : 0);
                sendMessage(msg);
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationSettingsResponse response) {
        attachAdapter();
        // Only replies tagged with action 3, the same action used for paged requests, change the
        // list.
        if (response.getAction() == 3) {
            if (page == 1) {
                adapter.clearItems();
            }
            adapter.addItems(response.getNotificationSettings());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationGlobalResponse notificationGlobalResponse) {
        // The switch's listener stays attached, so if this changes the checked state it also fires
        // and sends an action 0 request with the new value.
        binding.allSwitch.setChecked(notificationGlobalResponse.getNotificationGlobal().getOnNotification() == 1);
    }
}
