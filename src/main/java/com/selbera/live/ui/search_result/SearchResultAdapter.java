/*
 * Backs the search-result list with an in-memory list of DetailUserInfo. The fragment feeds it
 * pages through clearUsers and addUsers, each followed by a full data-set refresh. The inner
 * holder reads the adapter's search action to pick the action icon and the status line. Tapping a
 * row opens that user's personal screen.
 */
package com.selbera.live.ui.search_result;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemUserInfoBinding;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.ui.personal.PersonalActivity;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DetailUserInfo> users;
    /**
     * Fixed for the adapter's lifetime; every holder reads it through the enclosing instance.
     */
    private int searchAction;

    public SearchResultAdapter(Context context, int searchAction) {
        this.context = context;
        this.users = new ArrayList<>();
        this.searchAction = searchAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info, parent, false);
        // The holder is non-static, so it sees this adapter's searchAction when it is created.
        return new UserViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((UserViewHolder) holder).bind(users.get(position));
        // The click handler captures the bound position and looks the user up at click time. It
        // relies on notifyDataSetChanged rebinding rows whenever the list changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalActivity.start(context, users.get(position).getUserId());
            }
        });
    }


    /**
     * When true, the next addUsers replaces the list instead of appending, then clears itself.
     */
    private boolean needsReset = false;
    /**
     * Otherwise it appends, so page 2's users follow page 1's. The whole list is redrawn, even for
     * an empty page.
     */
    public void addUsers(List<DetailUserInfo> users) {
        if (this.needsReset) {
            this.users.clear();
            needsReset = false;
        }
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * The fragment calls this when a page-1 response arrives, so a refresh doesn't stack on old
     * results.
     */
    public void clearUsers() {
        users.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ItemUserInfoBinding binding;

        UserViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ItemUserInfoBinding.bind(itemView);

            // Visible by default; only action 0 (text search) hides it. Any action above 3 keeps
            // it visible with the layout's own image.
            binding.actionImageView.setVisibility(View.VISIBLE);

            switch (searchAction) {
                case 0:
                    binding.actionImageView.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.actionImageView.setImageResource(R.drawable.ic_location_search_black);
                    break;
                case 2:
                    binding.actionImageView.setImageResource(R.drawable.ic_contact_search_black);
                    break;
                case 3:
                    binding.actionImageView.setImageResource(R.drawable.ic_facebook_search_black);
                    break;
            }
        }

        public void bind(DetailUserInfo user) {
            ImageLoaderUtils.loadAvatar(context, user.getAvatarId(), binding.avatarImageView);
            binding.avatarFrame.setUrl(user.getBorderAvatar());
            binding.nameTextView.setText(user.getName());
            // Only nearby search (1) shows the formatted distance; the other known actions show
            // the user's mind text. For an unknown action the status view keeps its current text.
            switch (searchAction) {
                case 0:
                    binding.statusTextView.setText(user.getMind());
                    break;
                case 1:
                    binding.statusTextView.setText(LocationUtils.formatDistance(user.getDistance()));
                    break;
                case 2:
                    binding.statusTextView.setText(user.getMind());
                    break;
                case 3:
                    binding.statusTextView.setText(user.getMind());
                    break;
            }
            binding.nameTextView.setText(user.getName());
            binding.levelTextView.setText(String.valueOf(user.getLevel()));
            // Coins use the short format, while diamonds below use comma grouping.
            binding.numCoinTextView.setText(FormatUtils.formatShort(user.getCoin()));

            binding.numDiamondTextView.setText(FormatUtils.formatWithCommas(user.getDiamond()));
            ImageLoaderUtils.loadAvatar(context, user.getAvatarId(), binding.avatarImageView);
            binding.avatarFrame.setUrl(user.getBorderAvatar());
            binding.vipView.show(user.getTitle());
        }
    }
}
