/*
 * Shows EventInfo entries as image items in a RecyclerView. Each item loads its image URL with
 * Glide and, when tapped, opens WebViewActivity with the entry's title and link. Items only enter
 * through addItems, which appends them and reports the inserted range.
 */
package com.selbera.live.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.selbera.live.databinding.EventItemBinding;
import com.selbera.live.message.object.EventInfo;
import com.selbera.live.ui.web_view.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list read by onBindViewHolder and getItemCount; it is public, so changes made
     * outside addItems are not reported to the RecyclerView.
     */
    public ArrayList<EventInfo> items;

    public EventAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event, parent, false);
        return new EventViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns EventViewHolder.
        EventViewHolder viewHolder = (EventViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class EventViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private EventItemBinding binding;

        EventViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            binding = EventItemBinding.bind(view);

        }

        public void bind(final EventInfo info) {

            Glide.with(context).load(info.getImageUrl()).into(binding.imageView);
            // The listener captures this item's info, so a recycled holder gets a new listener
            // with the new item's title and link on each bind.
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startWithUrl(context, info.getTitle(), info.getLink());
                }
            });

        }
    }

    public void addItems(List<EventInfo> list) {
        // New items go after the current end: with 3 items and a list of 2, they land at positions
        // 3 and 4 and notifyItemRangeInserted(3, 2) is sent.
        int oldPos = items.size();
        items.addAll(oldPos, list);
        notifyItemRangeInserted(oldPos, list.size());
    }
}
