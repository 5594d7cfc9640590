/*
 * A RecyclerView adapter for a points ranking. Each row shows the rank sent by the server, a medal
 * and badge colour chosen by list position, the points formatted with commas, profile figures and
 * an avatar. Rows are appended by addItems or removed all at once by clearItems, each with the
 * matching notification. Tapping a row opens the user info panel through OperationView, using the
 * user id kept in the row's tag and the live id from the latest addItems call.
 */
package com.selbera.live.view.top_point;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemUserInfoBinding;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.RankUser;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class TopPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable. Direct edits bypass the notifications that addItems and clearItems send.
     */
    public ArrayList<RankUser> items;
    private Context context;
    /**
     * Live id from the latest addItems call, shared by the click handlers of all rows.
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
            // All fields below come from the user info, so when it is null the row is not updated
            // at all.
            if (item != null) {
                binding.vipView.show(item.getTitle());
                // The medal depends on position alone: the first three rows get icons 1 to 3. The
                // GONE branch clears a medal left on a recycled view.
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
                // The badge colour also follows position: yellow, orange and red, then mercury
                // from the fourth row on.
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
                // The badge text is the server rank, while its icon and colour come from the list
                // position, so the two stay consistent only while the list is in rank order.
                binding.rankTextView.setText(String.valueOf(items.get(position).getRank()));
                // The status line shows points with thousands separators, not the short format
                // used for coins and diamonds.
                binding.statusTextView.setText(FormatUtils.formatWithCommas(items.get(position).getPoint()));
                binding.nameTextView.setText(item.getName());
                binding.levelTextView.setText(String.valueOf(item.getLevel()));
                binding.numCoinTextView.setText(FormatUtils.formatShort(item.getCoin()));
                binding.numDiamondTextView.setText(FormatUtils.formatShort(item.getDiamond()));
                ImageLoaderUtils.loadAvatar(context, item.getAvatarId(), binding.avatarImageView);
                binding.avatarFrame.setUrl(item.getBorderAvatar());
            }
        }
    }

    public TopPointAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        UserSession.loadUserInfo(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserViewHolder) holder).bind(position);
        DetailUserInfo userInfo = items.get(position).getUserInfo();
        // The tag holds the boxed user id, or null. The listener reads it at tap time rather than
        // capturing position.
        holder.itemView.setTag(userInfo != null ? userInfo.getUserId() : null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                // Unboxes the Integer tag. A null tag has already returned above.
                OperationView.instance.showUserInfo((int) v.getTag(), liveId);
            }
        });
    }

    /**
     * Appends the users at the end and replaces the live id used by row clicks. TopPointView calls
     * this only with a non-null, non-empty list.
     */
    public void addItems(List<RankUser> users, int liveId) {
        this.liveId = liveId;
        int start = items.size();
        if (users != null && users.size() == 0) {
            users = null;
        }
        items.addAll(start, users);
        // The notification range starts at the old size. For example, 20 existing rows plus 10 new
        // ones notifies positions 20 to 29.
        notifyItemRangeInserted(start, users.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info, parent, false);
        return new UserViewHolder(view);
    }

    public void clearItems() {
        // The size is read before clear so that the removal notice covers every old row.
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }
}
