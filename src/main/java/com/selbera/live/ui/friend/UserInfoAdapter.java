/*
 * Holds a growing list of user records and binds each one to an item_user_info row. Callers append
 * batches with addUsers or empty the list with clearUsers, and both report the exact range that
 * changed. getUsers returns the live list, which the friend list uses to turn a tapped position
 * into a user id.
 */
package com.selbera.live.ui.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemUserInfoBinding;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class UserInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Any change made to this list outside addUsers and clearUsers sends no change notification to
     * the RecyclerView.
     */
    public ArrayList<DetailUserInfo> users;

    public UserInfoAdapter(Context context) {
        this.context = context;
        users = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserInfoViewHolder) holder).bind(users.get(position));
    }

    /**
     * Adds the new users at the end of the list. For example, with 4 users and 3 added, rows 4 to
     * 6 are reported as inserted.
     */
    public void addUsers(List<DetailUserInfo> usersAdd) {
        int old = this.users.size();
        this.users.addAll(old, usersAdd);
        notifyItemRangeInserted(old, usersAdd.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info, parent, false);
        return new UserInfoViewHolder(parent.getContext(), view);
    }

    public ArrayList<DetailUserInfo> getUsers() {
        return users;
    }

    /**
     * The size is read before clearing so the reported range covers every former row. On an empty
     * list it reports zero rows removed.
     */
    public void clearUsers() {
        int old = this.users.size();
        this.users.clear();
        notifyItemRangeRemoved(0, old);
    }

    private class UserInfoViewHolder extends RecyclerView.ViewHolder {
        private ItemUserInfoBinding binding;
        private Context context;

        UserInfoViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ItemUserInfoBinding.bind(itemView);
            // The top image is hidden once, when the holder is created, because bind never sets
            // it.
            binding.topImageView.setVisibility(View.GONE);
        }

        public void bind(DetailUserInfo userInfo) {
            binding.nameTextView.setText(userInfo.getName());
            binding.statusTextView.setText(userInfo.getMind());
            binding.levelTextView.setText(String.valueOf(userInfo.getLevel()));
            // Coins use the short number format and diamonds use the comma format. The avatar
            // frame comes from the border URL and the VIP badge from the title.
            binding.numCoinTextView.setText(FormatUtils.formatShort(userInfo.getCoin()));
            binding.numDiamondTextView.setText(FormatUtils.formatWithCommas(userInfo.getDiamond()));
            ImageLoaderUtils.loadAvatar(context, userInfo.getAvatarId(),
                    binding.avatarImageView);
            binding.avatarFrame.setUrl(userInfo.getBorderAvatar());
            binding.vipView.show(userInfo.getTitle());
        }
    }
}
