/*
 * Shows live rooms as rows of streamer name, game icon, cover, title, location, start time and
 * view count. Tapping a row opens the watch screen for that room. Items are kept in a private
 * list: addItems appends and redraws everything, while clear empties the list and reports the
 * removed range.
 */
package com.selbera.live.ui.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemNotificationBinding;
import com.selbera.live.message.object.LiveRoomInfo;
import com.selbera.live.ui.watch.WatchActivity;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LiveRoomInfo> items;
    /**
     * When true, the next addItems empties the list first and resets this flag, so the old and new
     * items are swapped in one update.
     */
    private boolean clearPending = false;

    public NotificationAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((NotificationViewHolder) holder).bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live id is looked up at click time, using the position captured when the row
                // was bound.
                WatchActivity.start(context, 0, items.get(position).getLiveId());
            }
        });
    }

    public void addItems(List<LiveRoomInfo> newItems) {
        if (clearPending) {
            this.items.clear();
            clearPending = false;
        }

        this.items.addAll(newItems);
        // Redraws the whole list rather than reporting an inserted range, unlike clear below.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(context, view);
    }

    public void clear() {
        int totalMessageSize = items.size();
        items.clear();
        // The size is taken first so the removal covers every old row. For example, 8 rows are
        // reported as removed at positions 0 to 7.
        notifyItemRangeRemoved(0, totalMessageSize);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemNotificationBinding binding;

        NotificationViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ItemNotificationBinding.bindDefault(itemView);
        }

        public void bind(LiveRoomInfo liveInfo) {
            binding.nameTextView.setText(liveInfo.getStreamerInfo().getName());
            ImageLoaderUtils.loadGameIcon(context, liveInfo.getGameInfo(), binding.gameImageView, true);
            ImageLoaderUtils.loadCover(context, liveInfo.getStreamerInfo().getCover(), binding.coverImageView);
            binding.statusTextView.setText(liveInfo.getTitle());
            LocationUtils.setTextOrUnknown(context, binding.locationTextView, liveInfo.getAddress());
            binding.timeTextView.setText(FormatUtils.timeAgo(liveInfo.getStart()));
            binding.numViewTextView.setText(String.valueOf(liveInfo.getNumView()));
        }
    }
}
