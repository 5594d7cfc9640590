/*
 * Shows the daily login reward grid and lets the user claim today's reward, either directly or
 * after sharing a post. onCreateView builds a five-column grid with a fresh DailyRewardAdapter and
 * sends a RefreshRequest. The RewardListResponse that comes back on the main thread refills the
 * adapter and switches the claim and already-received views by todayDay. A claim is a
 * RewardRequest of type 0 for todayDay. Its RewardInfoResponse brings a toast and, when needed,
 * another refresh.
 */
package com.selbera.live.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.FragmentDailyLoginRewardBinding;
import com.selbera.live.message.cs.request.RefreshRequest;
import com.selbera.live.message.cs.request.RewardRequest;
import com.selbera.live.message.event2.RewardInfoResponse;
import com.selbera.live.message.event2.RewardListResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.utils.FacebookShareHelper;
import com.selbera.live.view.ToastUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyRewardFragment extends EventFragment {

    private DailyRewardAdapter adapter;
    private FragmentDailyLoginRewardBinding binding;

    public static DailyRewardFragment newInstance() {
        Bundle args = new Bundle();

        DailyRewardFragment fragment = new DailyRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_login_reward, container, false);
        binding = FragmentDailyLoginRewardBinding.bind(view);
        binding.receiveGiftsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A todayDay of 0 means the loaded list has no claimable task, so the tap sends
                // nothing.
                if (adapter.getTodayDay() != 0) {
                    RewardRequest request = new RewardRequest();
                    request.setRewardType(0);
                    request.setRewardId(adapter.getTodayDay());
                    sendMessage(request);
                }
            }
        });
        binding.shareX2GiftsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FacebookShareHelper facebookHelper = new FacebookShareHelper(getContext());
                facebookHelper.shareAfterLogin(MainActivity.callbackManager, "https://streaming.example");
                // The callback is set after shareAfterLogin is called; the post id it delivers is
                // sent along with the claim for todayDay.
                facebookHelper.setShareCallback(new FacebookShareHelper.ShareCallback() {
                    @Override
                    public void onShared(String postId) {
                        RewardRequest request = new RewardRequest();
                        request.setRewardType(0);
                        request.setRewardId(adapter.getTodayDay());
                        request.setPostId(postId);

                        sendMessage(request);
                    }
                });
            }
        });

        // Five columns, matching the five reward icons in the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new DailyRewardAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);
        // The list is loaded by request rather than carried in arguments; until the
        // RewardListResponse arrives, the grid is empty and todayDay is 0.
        RefreshRequest refreshRequest = new RefreshRequest();
        ConnectionManager.getInstance().sendMessage(refreshRequest);

        return view;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RewardListResponse response) {
        // Clearing first makes each response replace the grid and resets todayDay, so it reflects
        // only this list.
        adapter.clear();
        adapter.addRewards(response.getDailyLoginRewards());
        // With todayDay 0, the received note shows and the claim view hides. The two checks differ
        // only for negative ids, where both views are hidden.
        binding.receivedGiftsTextView.setVisibility(adapter.getTodayDay() == 0 ? View.VISIBLE : View.GONE);
        binding.receiveGiftsView.setVisibility(adapter.getTodayDay() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RewardInfoResponse response) {
        // Status 0 is success. The list is refetched when the returned reward has left state 0, so
        // it shows as taken; otherwise getMsg is shown.
        if (response.getStatus() == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.receive_gifts_success));
            if (response.getRewardInfo().getState() != 0) {
                RefreshRequest refreshRequest = new RefreshRequest();
                ConnectionManager.getInstance().sendMessage(refreshRequest);
            }
        } else {
            ToastUtils.showToast(getContext(), response.getMsg());
        }
    }

}
