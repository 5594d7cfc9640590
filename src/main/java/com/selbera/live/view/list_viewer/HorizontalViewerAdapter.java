/*
 * Shows a horizontal strip of viewer avatars and opens a viewer's profile when one is tapped.
 * Viewers are added one by one through addViewer, which skips any user id already present, or in
 * bulk through setViewers, which also stores the value later passed along with each click.
 * mViewers and mViewerIds are kept as parallel lists, appended, removed and cleared together, so
 * an index in one refers to the same user in the other. The constructor reads the RecyclerView's
 * layout manager as a LinearLayoutManager, so one must be set before the adapter is built.
 */
package com.selbera.live.view.list_viewer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.callback.Callback;
import com.selbera.live.databinding.FriendHorizontalItemBinding;
import com.selbera.live.message.object.UserInfo;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class HorizontalViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items in display order; a position here is also the adapter position and decides the rank
     * badge.
     */
    private ArrayList<UserInfo> mViewers = new ArrayList<>();
    private Context mContext;
    private int mLastVisible;
    private int mFirstVisible;
    /**
     * Number of items from the end at which the load-more callback fires.
     */
    private int mPreloadThreshold = 5;
    private boolean mLoading;
    private Callback mLoadMoreListener;

    private int mFrom;
    /**
     * User ids in the same order as mViewers, used for the duplicate check and for lookups by id.
     */
    private ArrayList<Integer> mViewerIds = new ArrayList<>();

    public HorizontalViewerAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // mFirstVisible holds the total item count here, not a position; with 20 items and
                // position 15 as the last visible, 20 <= 15 + 5 holds and the callback fires.
                mFirstVisible = layoutManager.getItemCount();
                mLastVisible = layoutManager.findLastVisibleItemPosition();
                // Ask for more once, when the scroll position comes within the preload threshold
                if(!mLoading && mFirstVisible <= mLastVisible + mPreloadThreshold) {
                    if(mLoadMoreListener != null) {
                        mLoadMoreListener.onEvent();
                    }
                    // Set after the callback so the check stays off while mLoading is true.
                    mLoading = true;
                }
            }


        });
    }

    /**
     * Inserting through the list and notifying the exact position keeps RecyclerView's animations
     * in step with mViewers.
     */
    private void insertViewer(UserInfo comment, int pos) {
        mViewers.add(pos, comment);
        notifyItemInserted(pos);
    }


    @Override
    public int getItemCount() {
        return mViewers.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewerHolder itemHolder = (ViewerHolder) viewHolder;
        itemHolder.bind(position);

        // The user id is kept on the item view so the click listener reads the id of whatever row
        // the view shows now, not one captured when it was bound earlier.
        viewHolder.itemView.setTag(mViewers.get(position).getUserId());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationView.instance.showUserInfo((Integer) v.getTag(), mFrom);
            }
        });


    }

    public void addViewer(UserInfo userInfo) {
        // getUserId is boxed for contains, so a user already in the list is ignored and is neither
        // moved nor updated.
        if (!mViewerIds.contains(userInfo.getUserId())) {
            mViewerIds.add(userInfo.getUserId());
            insertViewer(userInfo, mViewers.size());
        }
    }



    /**
     * mFrom is replaced even when viewers is null or empty, and it applies to clicks on every row,
     * including rows added earlier.
     */
    public void setViewers(List<UserInfo> viewers, int from) {
        if ((viewers != null) && (viewers.size() > 0)) {
            for (UserInfo viewer : viewers) {
                addViewer(viewer);
            }
        }
        mFrom = from;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_horizontal, parent, false);
        return new ViewerHolder(mContext, itemView);
    }


    public void clear() {
        // The size is taken before clearing so the removal notice covers every row that was shown.
        int size = mViewers.size();
        mViewers.clear();
        mViewerIds.clear();
        notifyItemRangeRemoved(0, size);
    }


    private class ViewerHolder extends RecyclerView.ViewHolder {
        private FriendHorizontalItemBinding mBinding;
        private Context mContext;

        ViewerHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mBinding = FriendHorizontalItemBinding.bind(itemView);
        }


        public void bind(int position) {
            UserInfo comment = mViewers.get(position);
            ImageLoaderUtils.loadAvatar(mContext, comment.getAvatarId(),
                    mBinding.avatarImageView);

            mBinding.avatarFrame.setUrl(comment.getBorderAvatar());

            // Only positions 0, 1 and 2 get a rank badge; every other position hides it because
            // holders are reused and could still show a badge from an earlier bind.
            if (position == 0) {
                mBinding.topImageView.setVisibility(View.VISIBLE);
                mBinding.topImageView.setImageResource(R.drawable.ic_top_1);
            } else if (position == 1) {
                mBinding.topImageView.setVisibility(View.VISIBLE);
                mBinding.topImageView.setImageResource(R.drawable.ic_top_2);
            } else if (position == 2) {
                mBinding.topImageView.setVisibility(View.VISIBLE);
                mBinding.topImageView.setImageResource(R.drawable.ic_top_3);
            } else {
                mBinding.topImageView.setVisibility(View.GONE);
            }

        }
    }



    /**
     * Because mViewerIds holds Integer, remove(int) here removes by index, keeping the two lists
     * aligned.
     */
    public void removeAt(int position) {
        mViewers.remove(position);
        mViewerIds.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Finds the first index whose id matches and removes that row; an id not in the list changes
     * nothing.
     */
    public void removeViewerById(int viewerId) {
        for (int i = 0; i < mViewerIds.size(); i++) {
            int user_id = mViewerIds.get(i);
            if (user_id == viewerId) {
                removeAt(i);
                break;
            }
        }
    }


}
