/*
 * Shows one reward category as a list: daily-mission rewards for type 1 and achievement rewards
 * for type 2, both taken from the shared reward list reply. The type comes from the arguments
 * written by newInstance and is read in onCreateView, which also creates the adapter that both
 * event handlers use. A full list reply replaces all rows, while a reward info reply updates one
 * row in place.
 */
package com.selbera.live.ui.quest;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.FragmentBaseListBinding;
import com.selbera.live.message.event2.RewardInfoResponse;
import com.selbera.live.message.event2.RewardListResponse;
import com.selbera.live.view.ToastUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardListFragment extends EventFragment {

    private RewardAdapter adapter;
    private FragmentBaseListBinding binding;
    private int rewardType;

    public static RewardListFragment newInstance(int rewardType) {

        Bundle args = new Bundle();
        // This key must match the one read in onCreateView.
        args.putInt("reward_type", rewardType);
        RewardListFragment fragment = new RewardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        binding = FragmentBaseListBinding.bind(view);
        // A missing key falls back to 0, which matches neither branch in the list handler, so the
        // list stays empty.
        rewardType = getArguments().getInt("reward_type", 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RewardAdapter(getContext(), rewardType);
        binding.recyclerView.setAdapter(adapter);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RewardListResponse msg) {

        // The list is cleared for each reply before the type check, so a type other than 1 or 2
        // always ends empty.
        adapter.clearRewards();
        if (rewardType == 1) {
            adapter.addRewards(msg.getDailyMissionRewards());
        } else if (rewardType == 2) {
            adapter.addRewards(msg.getAchivementRewards());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RewardInfoResponse msg) {

        if (msg.getStatus() == 0) {
            // Replies for the other reward category are skipped here; updateReward checks the type
            // again as well.
            if (msg.getRewardInfo().getRewardType() == rewardType) {
                adapter.updateReward(msg.getRewardInfo());
            }
        } else {
            ToastUtils.showToast(getContext(), msg.getMsg());
        }
    }
}
