/*
 * A RecyclerView adapter for a ranked list of donors. Each row shows a rank taken from its list
 * position, a medal icon and coloured badge for the top three, the donated amount, profile figures
 * and an avatar. The list only grows through addItems, which appends at the end, or empties
 * through clearItems; each sends the matching range notification. Tapping a row opens the user
 * info panel through OperationView, using the user id stored in the row's tag and the live id from
 * the latest addItems call.
 */
package com.selbera.live.view.top_gift;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemUserInfoBinding;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.UserWealth;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class TopGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable. Changes made to it directly skip the insert and remove notifications
     * that addItems and clearItems send.
     */
    public ArrayList<UserWealth> items;
    private Context context;
    private int ownUserId;
    /**
     * Live id from the most recent addItems call. The click handlers of all rows share it.
     */
    private int liveId;

    private class UserViewHolder extends RecyclerView.ViewHolder {
        private ItemUserInfoBinding binding;

        UserViewHolder(View view) {
            super(view);
            binding = ItemUserInfoBinding.bind(view);
        }

        public void bind(int position) {
            DetailUserInfo item = items.get(position).getUserInfo();
            // Every field below is read from the user info, so when it is null nothing in the row
            // is set.
            if (item != null) {
                binding.vipView.show(item.getTitle());
                // Positions 0, 1 and 2 get medals 1 to 3. The GONE branch is needed because row
                // views are recycled and may still show a medal from an earlier row.
                if (position == 0) {
                    binding.topImageView.setVisibility(View.VISIBLE);
                    binding.topImageView.setImageResource(R.drawable.ic_top_1);
                } else if (position == 1) {
                    binding.topImageView.setVisibility(View.VISIBLE);
                    binding.topImageView.setImageResource(R.drawable.ic_top_2);
                } else if (position == 2) {
                    binding.topImageView.setVisibility(View.VISIBLE);
                    binding.topImageView.setImageResource(R.drawable.ic_top_3);
                } else {
                    binding.topImageView.setVisibility(View.GONE);
                }
                // The badge colour follows the same position rule: yellow, orange and red for the
                // top three, mercury for everyone else.
                if (position == 0) {
                    binding.rankTextView.setBackgroundResource(R.drawable.bg_circle_yellow);
                } else if (position == 1) {
                    binding.rankTextView.setBackgroundResource(R.drawable.bg_circle_orange);
                } else if (position == 2) {
                    binding.rankTextView.setBackgroundResource(R.drawable.bg_circle_red);
                } else {
                    binding.rankTextView.setBackgroundResource(R.drawable.bg_circle_mercury);
                }
                binding.rankTextView.setVisibility(View.VISIBLE);
                // The rank is the position plus one, so the fifth row (position 4) shows "5". It
                // follows list order, not a rank sent by the server.
                binding.rankTextView.setText(String.valueOf(position + 1));
                // The donation figure comes from the UserWealth entry, while the coin count below
                // comes from the user's profile.
                binding.statusTextView.setText(context.getString(R.string.donate) + " : " + FormatUtils.formatShort(items.get(position).getDonateAmount()));
                binding.nameTextView.setText(item.getName());
                binding.levelTextView.setText(String.valueOf(item.getLevel()));
                binding.numCoinTextView.setText(FormatUtils.formatShort(item.getCoin()));
                binding.numDiamondTextView.setText(FormatUtils.formatShort(item.getDiamond()));
                ImageLoaderUtils.loadAvatar(context, item.getAvatarId(), binding.avatarImageView);
                binding.avatarFrame.setUrl(item.getBorderAvatar());
            }
        }
    }

    public TopGiftAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // Read once from the stored session. ownUserId stays 0 when no user info is stored.
        DetailUserInfo userSession = UserSession.loadUserInfo(context);
        if (userSession != null) {
            ownUserId = userSession.getUserId();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserViewHolder) holder).bind(position);
        DetailUserInfo userInfo = items.get(position).getUserInfo();
        // The tag holds the boxed user id, or null. The click handler reads it when the tap
        // happens instead of capturing position, which can change as rows shift.
        holder.itemView.setTag(userInfo != null ? userInfo.getUserId() : null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                // The cast unboxes the Integer tag set above. A null tag returned early, so the
                // unboxing never sees null.
                OperationView.instance.showUserInfo((int) v.getTag(), liveId);
            }
        });
    }

    /**
     * Appends the users after the current rows and overwrites the live id that every row's click
     * handler uses.
     */
    public void addItems(List<UserWealth> users, int liveId) {
        this.liveId = liveId;
        int start = items.size();
        // Inserting at index size is the same as appending. For example, 10 existing rows plus 5
        // new ones notifies positions 10 to 14.
        items.addAll(start, users);
        notifyItemRangeInserted(start, users.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info, parent, false);
        return new UserViewHolder(view);
    }

    public void clearItems() {
        // The size is captured before clear so that the removal notice covers every old row.
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }
}
