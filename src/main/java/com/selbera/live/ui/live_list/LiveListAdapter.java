/*
 * RecyclerView adapter that shows live rooms in the item_rank layout and opens WatchActivity for a
 * tapped room. addItems appends rooms in order and skips any whose live id was already added.
 * clearItems empties both the rows and the record of seen ids, so a later load can add the same
 * rooms again.
 */
package com.selbera.live.ui.live_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemRankBinding;
import com.selbera.live.message.object.LiveRoomInfo;
import com.selbera.live.ui.watch.WatchActivity;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LiveRoomInfo> items;
    /**
     * Holds the live id of every room added since the last clearItems. contains is a linear scan
     * over this list.
     */
    private ArrayList<Integer> seenIds;
    private boolean showIcon = true;
    private boolean pendingReset = false;

    public LiveListAdapter(Context context, boolean showIcon) {
        this.context = context;
        items = new ArrayList<>();
        this.showIcon = showIcon;
        seenIds = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((LiveItemViewHolder) holder).bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WatchActivity.start(context, 0, items.get(position).getLiveId());
            }
        });
    }

    public void addItems(List<LiveRoomInfo> infos) {
        if (pendingReset) {
            items.clear();
            pendingReset = false;
        }
        // An empty list is treated like null: nothing is added, but notifyDataSetChanged still
        // runs.
        if (infos != null && infos.size() == 0) {
            infos = null;
        }
        if (infos != null) {
            for (LiveRoomInfo liveRoomInfo : infos) {
                // Duplicate example: after ids 5 and 7 are added, a later batch of 7 and 9 adds
                // only 9.
                if (seenIds.contains(liveRoomInfo.getLiveId())) continue;
                seenIds.add(liveRoomInfo.getLiveId());
                items.add(liveRoomInfo);
            }
        }
        // Refreshes every row, not just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rank, parent, false);
        return new LiveItemViewHolder(context, view);
    }

    public void clearItems() {
        // Ids are cleared together with the rows; otherwise rooms from an earlier load would be
        // skipped after a refresh.
        seenIds.clear();
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static so bind can read the adapter's showIcon flag.
     */
    public class LiveItemViewHolder extends RecyclerView.ViewHolder {
        private ItemRankBinding binding;
        private Context context;

        LiveItemViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ItemRankBinding.bindDefault(itemView);
        }

        public void bind(LiveRoomInfo info) {
            if (showIcon) {
                ImageLoaderUtils.loadGameIcon(context, info.getGameInfo(), binding.gameImageView, true);
            }
            // The count is turned into a String because setText with an int would be read as a
            // string resource id.
            binding.countViewerTextView.setText(String.valueOf(info.getNumView()));
            binding.nameTextView.setText(info.getStreamerInfo().getName());
            binding.statusTextView.setText(info.getTitle());
            ImageLoaderUtils.loadAvatar(context, info.getStreamerInfo().getAvatar(), binding.avatarImageView);
        }
    }
}
