/*
 * Lists detailed user rows (name, status, level, coin and diamond counts, avatar with frame, and a
 * title badge) and opens a user's profile on tap. Users are appended in the order given, without
 * any duplicate check, and setUsers stores the value passed along with each click. clear empties
 * the list so a fresh page can be shown.
 */
package com.selbera.live.view.list_viewer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.ItemUserInfoBinding;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class UserInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<DetailUserInfo> mUsers = new ArrayList<>();
    private Context mContext;
    private int mFrom;

    private int mUserId;

    public UserInfoAdapter(Context context) {
        mContext = context;
        // The stored session user may be absent, in which case mUserId stays 0.
        DetailUserInfo detailUserInfo = UserSession.loadUserInfo(context);
        if(detailUserInfo != null) {
            mUserId = detailUserInfo.getUserId();
        }
    }


    private void addUser(DetailUserInfo user, int pos) {
        mUsers.add(pos, user);
        notifyItemInserted(pos);
    }


    @Override
    public int getItemCount() {
        return mUsers.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        UserInfoHolder itemHolder = (UserInfoHolder) viewHolder;
        itemHolder.bind(position);
        // A null entry is still counted and bound, but it gets no tag or click listener; bind also
        // skips it.
        if(mUsers.get(position) != null) {
            viewHolder.itemView.setTag(mUsers.get(position).getUserId());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the user id set at bind time, so a reused view opens the
                    // profile of the row it shows now.
                    OperationView.instance.showUserInfo((Integer) v.getTag(), mFrom);
                }
            });
        }


    }


    public void addUser(DetailUserInfo userInfo) {
        addUser(userInfo, mUsers.size());
    }

    /**
     * Every user is appended one at a time, each with its own insert notification; mFrom is
     * replaced even when the list is null or empty.
     */
    public void setUsers(List<DetailUserInfo> users, int from) {
        if ((users != null) && (users.size() > 0)) {
            for (DetailUserInfo user : users) {
                addUser(user);
            }
        }
        mFrom = from;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info, parent, false);
        return new UserInfoHolder(parent.getContext(), itemView);
    }


    public void clear() {
        // The count is read before clearing so the removal notice spans all old rows.
        int size = mUsers.size();
        mUsers.clear();
        notifyItemRangeRemoved(0, size);
    }


    private class UserInfoHolder extends RecyclerView.ViewHolder {
        private ItemUserInfoBinding mBinding;
        private Context mContext;

        UserInfoHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mBinding = ItemUserInfoBinding.bind(itemView);
            // The rank badge is hidden once per holder and never shown again, because bind does
            // not touch it.
            mBinding.topImageView.setVisibility(View.GONE);
        }


        public void bind(int position) {
            DetailUserInfo user = mUsers.get(position);
            if(user != null) {
                mBinding.nameTextView.setText(user.getName());
                mBinding.statusTextView.setText(user.getMind());
                mBinding.levelTextView.setText(String.valueOf(user.getLevel()));
                // Coins use the short format and diamonds the comma-separated one, so the two
                // counts are formatted differently.
                mBinding.numCoinTextView.setText(FormatUtils.formatShort(user.getCoin()));
                ImageLoaderUtils.loadAvatar(mContext, user.getAvatarId(),
                        mBinding.avatarImageView);
                mBinding.avatarFrame.setUrl(user.getBorderAvatar());
                mBinding.numDiamondTextView.setText(FormatUtils.formatWithCommas(user.getDiamond()));
                mBinding.vipView.show(user.getTitle());
            }
        }
    }

}
