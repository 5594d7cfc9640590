/*
 * Shows a user's owned items as cards with a name, an icon, the time left or a count, and either a
 * use button or an in-use label. Pressing use on an item whose code is 2 opens one SpeakerDialog
 * shared by every row of this adapter, and the list is redrawn when that dialog is dismissed. Any
 * other item sends an ItemRequest carrying the item id stored in the button's tag. Items are
 * appended with addItems and emptied with clear.
 */
package com.selbera.live.ui.chest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ClosetItemBinding;
import com.selbera.live.message.cs.request.ItemRequest;
import com.selbera.live.message.object.ShopItem;
import com.selbera.live.message.object.UserItem;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.shop.SpeakerDialog;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import okeelive.com.R;

public class ClosetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    public ArrayList<UserItem> items;
    /**
     * Created on the first speaker use and reused afterwards, so only one dismiss listener is ever
     * attached.
     */
    private SpeakerDialog dialog;

    public ClosetAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * A negative input returns a fixed text with no numbers; otherwise whole days and leftover
     * hours are shown and minutes and seconds are dropped. For example, 90,000,000 ms is 90,000 s,
     * then 1,500 min, then 25 h, giving 1 day and 1 hour.
     */
    public static String formatRemaining(long millisUntilFinished) {
        String timeLeft = "";
        if (millisUntilFinished < 0) {
            return "Kh\u00f4ng th\u1eddi h\u1ea1n";

        }
        long seconds = millisUntilFinished / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        long day = hours / 24;
        hours = hours % 24;
        timeLeft = new StringBuilder(64).append(day).append(" Ngày ").append(hours).append(" Giờ ").toString();
        return timeLeft;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position));
    }

    public void addItems(List<UserItem> istems) {
        // Appends at the end and announces only the new range, from the old size for the added
        // count.
        int origin = items.size();
        items.addAll(origin, istems);
        this.notifyItemRangeInserted(origin, istems.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_closet, parent, false);
        return new ItemViewHolder(parent.getContext(), view);
    }

    public void clear() {
        // The size is read before clearing so the removal notice covers every old item.
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ClosetItemBinding binding;

        ItemViewHolder(Context context, View rootView) {
            super(rootView);

            this.context = context;
            binding = ClosetItemBinding.bind(rootView);
        }

        @SuppressLint("SetTextI18n")
        public void bind(final UserItem userItem) {
            final ShopItem shopItem = userItem.getItemInfo();
            binding.nameTextView.setText(shopItem.getName());

            // Normal items pass the expiry value straight to formatRemaining, so it is read as
            // milliseconds left; other types show the amount through the item_count string.
            if (shopItem.getType() == ShopItem.TYPE_NORMAL) {
                binding.timeTextView.setText(formatRemaining(userItem.getExpiry()));
            } else {
                binding.timeTextView.setText(context.getResources().getString(R.string.item_count, userItem.getAmount()));
            }

            Glide.with(context).load(shopItem.getIcon()).placeholder(R.drawable.ic_gift).into(binding.imageView);

            // A using flag of 1 shows the in-use label and hides the button; any other value does
            // the reverse.
            if (userItem.getUsing() == 1) {
                binding.usingTextView.setVisibility(View.VISIBLE);
                binding.useButton.setVisibility(View.GONE);
            } else {
                binding.usingTextView.setVisibility(View.GONE);
                binding.useButton.setVisibility(View.VISIBLE);
            }

            // The item id stored here is read back as an Integer in the click handler.
            binding.useButton.setTag(userItem.getItemInfo().getId());
            binding.useButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 opens the shared speaker dialog instead of sending a request
                    // directly.
                    if (shopItem.getCode() == 2) {
                        if (dialog == null) {
                            dialog = new SpeakerDialog(context);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Redraws every row after the dialog closes.
                                    ClosetAdapter.this.notifyDataSetChanged();
                                }
                            });
                        }

                        dialog.showSpeaker(userItem);
                    } else {
                        ItemRequest request = new ItemRequest();
                        request.setItemId((Integer) v.getTag());

                        ConnectionManager.getInstance().sendMessage(request);
                    }
                }
            });
        }
    }
}
