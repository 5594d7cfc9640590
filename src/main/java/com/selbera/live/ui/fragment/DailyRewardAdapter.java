/*
 * Holds the daily login reward tasks shown in a grid and works out which day can be claimed now.
 * addRewards appends tasks and takes the reward id of the first task in state 0 as todayDay, and
 * clear resets it to 0. Each row's look follows its task's state: 2 shows the taken mark, 0 shows
 * the animation, and any other value gets a third background.
 */
package com.selbera.live.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.DailyLoginRewardItemBinding;
import com.selbera.live.message.object.RewardTask;
import com.selbera.live.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class DailyRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    public ArrayList<RewardTask> rewards;
    /**
     * Reward id of the claimable task, or 0 when none has been found; callers treat 0 as nothing
     * to claim.
     */
    private int todayDay = 0;

    public DailyRewardAdapter(Context context) {
        this.context = context;
        rewards = new ArrayList<>();
    }

    /**
     * Icons go by row position, not by reward id; rows past the fifth keep whatever icon the
     * layout or a recycled view left.
     */
    private int[] rewardIcons = {R.drawable.ic_daily_reward1, R.drawable.ic_daily_reward2, R.drawable.ic_daily_reward3,
            R.drawable.ic_daily_reward4, R.drawable.ic_daily_reward5};

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RewardViewHolder) holder).bind(position);
    }

    public void addRewards(List<RewardTask> rewards) {
        int size = this.rewards.size();
        this.rewards.addAll(size, rewards);
        notifyItemRangeInserted(size, rewards.size());
        // Only the newly added tasks are scanned, and the first one in state 0 wins; if none is in
        // state 0, todayDay keeps its earlier value. For example, states 2, 2, 0, 1 with ids 1 to
        // 4 give todayDay 3.
        for (RewardTask task : rewards) {
            if (task.getState() == 0) {
                todayDay = task.getRewardId();
                break;
            }
        }
    }

    public int getTodayDay() {
        return todayDay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_daily_login_reward, parent, false);
        return new RewardViewHolder(view);
    }

    public void clear() {
        todayDay = 0;
        int size = rewards.size();
        rewards.clear();
        notifyItemRangeRemoved(0, size);
    }


    private class RewardViewHolder extends RecyclerView.ViewHolder {


        private DailyLoginRewardItemBinding binding;

        RewardViewHolder(View itemView) {
            super(itemView);
            binding = DailyLoginRewardItemBinding.bind(itemView);
        }

        public void bind(int position) {
            if (position < rewardIcons.length) {

                binding.imageView.setImageResource(rewardIcons[position]);
            }
            // Guards against a bind for a position beyond the list.
            if (rewards != null && rewards.size() > position) {
                RewardTask item = rewards.get(position);
                if (item != null) {
                    // Each branch sets both the animation visibility and the background, because a
                    // recycled row may still hold another state's look.
                    if (item.getState() == 2) {
                        binding.animation.setVisibility(View.INVISIBLE);

                        binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_item_daily_login_reward_driftwood));
                    } else if (item.getState() == 0) {
                        binding.animation.setVisibility(View.VISIBLE);
                        binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_item_daily_login_reward_dallas));
                    } else {
                        binding.animation.setVisibility(View.INVISIBLE);
                        binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_item_daily_login_reward_harvest_gold));
                    }
                    binding.dayTextView.setText(item.getName());
                    binding.numCoinTextView.setText("+" + FormatUtils.formatShort(item.getCoin()));
                    binding.gettedImageView.setVisibility(item.getState() == 2 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }
}
