/*
 * Shows chat messages as rows of avatar, sender name, text and relative time, kept in a public
 * list in arrival order. addItems appends and reports only the inserted range, and clear empties
 * the list and reports the removed range. getLastTime gives the creation time of the last row so
 * the caller can ask for the next batch.
 */
package com.selbera.live.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemSystemNotificationBinding;
import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class SystemNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ChatMessage> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_system_notification, parent, false);
        return new SystemNotificationViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SystemNotificationViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<ChatMessage> chatMessages) {
        int size = items.size();
        // Inserting at the old size appends. For example, 10 rows plus 5 new ones are reported as
        // an insert at positions 10 to 14, so existing rows are not redrawn.
        items.addAll(size, chatMessages);
        notifyItemRangeInserted(size, chatMessages.size());
    }

    public void clear() {
        int size = items.size();
        items.clear();
        // The size is read before clearing; read after, it would be 0 and no removal would be
        // reported.
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Returns 0 when the list is empty. The message fragment treats a time of 0 as a load from the
     * start.
     */
    public long getLastTime() {
        if (getItemCount() > 0) {
            return items.get(getItemCount() - 1).getCreated();
        } else {
            return 0;
        }
    }

    private class SystemNotificationViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ItemSystemNotificationBinding binding;

        SystemNotificationViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ItemSystemNotificationBinding.bind(itemView);
        }

        public void bind(ChatMessage chatMessage) {
            // The sender is read twice per bind, so every message passed in needs a sender.
            ImageLoaderUtils.loadAvatar(context, chatMessage.getSender().getAvatar(), binding.avatarImageView);
            binding.nameTextView.setText(chatMessage.getSender().getName());
            binding.contentTextView.setText(chatMessage.getText());
            binding.timeTextView.setText(FormatUtils.timeAgo(chatMessage.getCreated()));
        }
    }
}
