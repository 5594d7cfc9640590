/*
 * Backs one gift grid. It holds a list of GiftInfo and a single selected position. Each item shows
 * a name, a diamond or coin amount, an image loaded by Glide from the file base URL, and a
 * selected or normal background. The getSelected accessors read the gift at the selected position
 * and return a sentinel (-1, -1L or "NONE") when nothing is selected. Selection changes and
 * additions call notifyDataSetChanged, so every visible row rebinds.
 */
package com.selbera.live.view.send_gift;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.GiftItemBinding;
import com.selbera.live.message.object.GiftInfo;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GiftInfo> gifts;
    /**
     * -1 means no selection. Any other value must be a valid index into gifts, because the getters
     * index the list without a bounds check.
     */
    private int selectedPosition;
    /**
     * When true, the next addGifts empties the list before adding and then resets the flag; it
     * starts false.
     */
    private boolean clearOnAdd;

    public GiftAdapter(Context context) {
        selectedPosition = -1;
        clearOnAdd = false;
        this.context = context;
        gifts = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GiftViewHolder)
            ((GiftViewHolder)holder).bindGift(gifts.get(position), position);
    }

    /**
     * When clearOnAdd is false, this appends. For example, adding 4 gifts to a list of 6 gives 10
     * items, and selectedPosition still points at the same index.
     */
    public void addGifts(List<GiftInfo> newGifts) {
        if(clearOnAdd) {
            gifts.clear();
            clearOnAdd = false;
        }
        gifts.addAll(newGifts);
        notifyDataSetChanged();
    }

    public int getSelectedGiftId() {
        return selectedPosition >= 0 ? gifts.get(selectedPosition).getGiftId() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false);
        return new GiftViewHolder(context, view);
    }

    public int getSelectedCurrency() {
        // Returns 1 when the selected gift has a diamond price above 0, otherwise 0, matching the
        // diamond-first check in bindGift. Returns -1 when nothing is selected.
        return selectedPosition >= 0 ? (gifts.get(selectedPosition).getDiamond() > 0L ? 1 : 0 ): -1;
    }

    public String getSelectedName(){
        return selectedPosition >= 0 ? gifts.get(selectedPosition).getName() : "NONE";
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedType() {
        return selectedPosition >= 0 ? gifts.get(selectedPosition).getType() : -1;
    }

    public int getSelectedPrice() {
        return selectedPosition >= 0 ? gifts.get(selectedPosition).getCatId() : -1;
    }

    public long getSelectedCoin() {
        return selectedPosition >= 0 ? gifts.get(selectedPosition).getCoin() : -1L;
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private GiftItemBinding binding;

        GiftViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = GiftItemBinding.bind(itemView);
        }

        /**
         * Diamond takes priority over coin. When both are 0, neither branch runs and the currency
         * icon and count keep whatever values the holder already had.
         */
        public void bindGift(GiftInfo gift, int position) {
            binding.nameTextView.setText(gift.getName());
            if (gift.getDiamond() > 0L){
                binding.currencyImageView.setImageResource(R.drawable.ic_diamon);
                binding.numCoinTextView.setText(FormatUtils.formatShort(gift.getDiamond()));
            }else if (gift.getCoin() > 0L){
                binding.currencyImageView.setImageResource(R.drawable.ic_coin);
                binding.numCoinTextView.setText(FormatUtils.formatShort(gift.getCoin()));
            }

            // gift image with a placeholder and an error image
            com.bumptech.glide.Glide.with(context).load(AppPreferences.getFileUrl(context) + "/gift/gift/" + gift.getGiftId() + ".png")
                    .placeholder(R.drawable.ic_gift).error(R.drawable.ic_gift).into(binding.imageView);

            // Compares against the adapter's selection at bind time, which is why
            // setSelectedPosition refreshes the whole data set.
            if(selectedPosition == position) {
                binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gift_selected));
            } else {
                binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gift));
            }
        }
    }
}
