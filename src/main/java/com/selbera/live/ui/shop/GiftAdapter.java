/*
 * Adapter for one category's gift grid. Each cell shows the gift's name, its price through
 * FormatUtils.formatWithCommas, its icon and, unless the gift is special, its lifetime in days.
 * Gifts are appended in batches or cleared as a whole, and getGifts exposes the backing list so
 * click handlers can map a position to a gift.
 */
package com.selbera.live.ui.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemShopBinding;
import com.selbera.live.message.object.ShopItem;
import com.selbera.live.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import okeelive.com.R;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ArrayList<ShopItem> gifts;

    public GiftAdapter(Context context) {
        this.context = context;

        this.gifts = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);

        return new GiftViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GiftViewHolder) holder).bind(gifts.get(position));
    }

    /**
     * Null or empty input changes nothing and sends no notification. Otherwise the items go after
     * the existing ones, so 6 present plus 3 added reports an insert of 3 at position 6.
     */
    public void addGifts(List<ShopItem> gifts) {
        if (gifts != null && gifts.size() != 0) {
            int originSize = this.gifts.size();
            this.gifts.addAll(originSize, gifts);
            notifyItemRangeInserted(originSize, gifts.size());
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    private class GiftViewHolder extends RecyclerView.ViewHolder {
        private ItemShopBinding binding;
        private Context context;

        GiftViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            this.binding = ItemShopBinding.bindDefault(view);
        }

        @SuppressLint("SetTextI18n")
        public void bind(ShopItem gift) {
            binding.nameTextView.setText(gift.getName());
            binding.numDiamondTextView.setText(FormatUtils.formatWithCommas(gift.getPrice()));
            // The ic_gift drawable is shown until the icon has loaded.
            Glide.with(context)
                    .load(gift.getIcon())
                    .placeholder(R.drawable.ic_gift)
                    .into(binding.imageView);

            // Special gifts hide the lifetime line. Others show the number plus the day string, so
            // a lifetime of 7 gives "7 " followed by that string.
            if (gift.getType() == ShopItem.TYPE_SPECIAL) {
                binding.timeTextView.setVisibility(View.GONE);
            } else {
                binding.timeTextView.setVisibility(View.VISIBLE);
                binding.timeTextView.setText(gift.getTimeLife() + " " + context.getString(R.string.day));
            }
        }
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it skip the adapter's
     * notifications.
     */
    public ArrayList<ShopItem> getGifts() {
        return gifts;
    }

    public void clearGifts() {
        int originSize = gifts.size();
        gifts.clear();
        notifyItemRangeRemoved(0, originSize);
    }
}
