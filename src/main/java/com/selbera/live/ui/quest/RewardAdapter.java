/*
 * Shows the reward tasks of one reward type, each with its name, progress, coin amount and a claim
 * button whose look depends on the task state. The owning fragment fills it through clearRewards
 * and addRewards and patches single rows with updateReward. Each of those calls ends with the
 * matching notify call, so the RecyclerView stays in step with the rewards list. Pressing claim
 * sends a RewardRequest carrying the row's reward id and this adapter's reward type through
 * ConnectionManager.
 */
package com.selbera.live.ui.quest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemMissionRewardBinding;
import com.selbera.live.message.cs.request.RewardRequest;
import com.selbera.live.message.object.RewardTask;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Backing rows for the list; code outside the adapter that changes this list directly must
     * also call the matching notify method.
     */
    public ArrayList<RewardTask> rewards;
    private Context context;
    private int rewardType;
    private int[] rewardIcons = {
            R.drawable.ic_daily_reward1,
            R.drawable.ic_daily_reward2,
            R.drawable.ic_daily_reward3,
            R.drawable.ic_daily_reward4,
            R.drawable.ic_daily_reward5};

    /**
     * rewardType filters the tasks accepted by updateReward and is sent with each claim request.
     */
    public RewardAdapter(Context context, int rewardType) {
        this.context = context;
        rewards = new ArrayList<RewardTask>();
        this.rewardType = rewardType;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RewardViewHolder)holder).bindReward(position);
    }

    /**
     * Ignores tasks of another type, then replaces the first row with the same reward id and
     * redraws only that row; an id that is not in the list changes nothing.
     */
    public void updateReward(RewardTask msg) {
        if (msg.getRewardType() != rewardType) {
            return;
        }
        for (int i =0; i<rewards.size(); i++) {
            if (msg.getRewardId() == rewards.get(i).getRewardId()) {
                rewards.set(i, msg);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Appends at the end: with 3 rows and 2 new tasks, rows 3 and 4 are reported as inserted.
     */
    public void addRewards(List<RewardTask> msgs) {
        int postionStart = rewards.size();
        rewards.addAll(postionStart, msgs);
        notifyItemRangeInserted(postionStart, msgs.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mission_reward, parent, false);
        return new RewardViewHolder(parent.getContext(), v);
    }

    /**
     * The size is read before clearing because the removal notice needs the old row count.
     */
    public void clearRewards() {
        int size = rewards.size();
        rewards.clear();
        notifyItemRangeRemoved(0, size);
    }

    private class RewardViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ItemMissionRewardBinding binding;

        RewardViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            binding = ItemMissionRewardBinding.bindDefault(view);
        }

        /**
         * State 1 hides the button but keeps its space, state 0 shows an active button, and state
         * 2 swaps the button for the received label; any other state leaves the views as they
         * were.
         */
        public void bindReward(int position) {
            RewardTask reward = rewards.get(position);
            binding.nameTextView.setText(reward.getName());
            if (reward.getState() == 1) {
                binding.receiveButton.setVisibility(View.INVISIBLE);
                binding.receiveButton.setEnabled(false);
                binding.receiveButton.setAlpha(0.30f);
                binding.receivedTextView.setVisibility(View.GONE);
            } else if (reward.getState() == 0) {
                binding.receiveButton.setVisibility(View.VISIBLE);
                binding.receiveButton.setEnabled(true);
                binding.receiveButton.setAlpha(1f);
                binding.receivedTextView.setVisibility(View.GONE);
            } else if (reward.getState() == 2) {
                binding.receiveButton.setVisibility(View.GONE);
                binding.receivedTextView.setVisibility(View.VISIBLE);
            }
            if (reward.getState() == 0) {
                // The reward id is stored in the button's tag and read back on click, so the
                // request carries the id of the row as it was last bound.
                binding.receiveButton.setTag(reward.getRewardId());
                binding.receiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RewardRequest request = new RewardRequest();
                        request.setRewardId((Integer)v.getTag());
                        request.setRewardType(rewardType);
                        ConnectionManager.getInstance().sendMessage(request);
                    }
                });
            }
            binding.progressTextView.setText(FormatUtils.formatShort(reward.getProcess()) + "/" +
                    FormatUtils.formatShort(reward.getRequirement()));
            // Progress is turned into a percentage with integer division: 3 of 7 gives 300 / 7 =
            // 42.
            binding.progressBar.setProgress(reward.getProcess()*100/ reward.getRequirement());
            binding.progressBar.setMax(100);
            binding.numCoinTextView.setText("+" + FormatUtils.formatShort(reward.getCoin()));
        }
    }
}
