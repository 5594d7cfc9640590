/*
 * Shows live rooms as rank cards with game icon, streamer avatar, viewer count, name and title,
 * and opens the watch screen for a room when its card is tapped. layoutMode picks the card size,
 * and sourceType is passed to WatchActivity together with the room's live id. Items are only
 * appended or cleared as a whole, and each change redraws the full list.
 */
package com.selbera.live.ui.rank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LiveRoomInfo> items;
    private Context context;
    private int layoutMode;
    private int sourceType;
    private int itemWidth;

    public RankAdapter(Context context, int layoutMode, int sourceType) {
        this.context = context;
        items = new ArrayList<>();
        this.layoutMode = layoutMode;
        this.sourceType = sourceType;
        // The card side is a third of the screen width left after 40dp of padding: on a 1080px
        // screen at 3x density that is (1080 - 120) / 3 = 320px.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        itemWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels
                - padding)/3f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The listener captures the bind position, so a tap opens the room that held that position
        // when the card was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WatchActivity.start(context, sourceType,
                        items.get(position).getLiveId());
            }
        });
        ((RankViewHolder)holder).bindItem(items.get(position));

    }

    public void addItems(List<LiveRoomInfo> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rank, parent, false);
        // Passes the adapter's context rather than the parent's; the holder uses it for image
        // loading.
        return new RankViewHolder(context, v);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ItemRankBinding binding;

        RankViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            binding = ItemRankBinding.bindDefault(view);
            // Square items sized to a third of the screen width
            if (layoutMode == 1) {
                // Only mode 1 sets a fixed size; in other modes the card keeps the size from its
                // layout file.
                binding.rootLayout.getLayoutParams().height = itemWidth;
                binding.rootLayout.getLayoutParams().width = itemWidth;
            }
        }

        public void bindItem(final LiveRoomInfo liveRoomInfo) {
            ImageLoaderUtils.loadGameIcon(context, liveRoomInfo.getGameInfo(), binding.gameImageView, true);
            ImageLoaderUtils.loadAvatar(context, liveRoomInfo.getStreamerInfo().getAvatar(),
                    binding.avatarImageView);
            binding.countViewerTextView.setText(String.valueOf(liveRoomInfo.getNumView()));
            binding.nameTextView.setText(liveRoomInfo.getStreamerInfo().getName());
            binding.statusTextView.setText(liveRoomInfo.getTitle());
        }
    }
}
