/*
 * Adapter for the shop's category list, where each row shows a category name above its own
 * three-column grid of gifts. Every bind of a row builds a new GiftAdapter over that category's
 * items. A touch listener, set once per row, looks up the clicked gift in whichever GiftAdapter is
 * current and opens its details screen. Categories are only appended or cleared as a whole, each
 * with a matching range notification.
 */
package com.selbera.live.ui.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemShopCatBinding;
import com.selbera.live.message.object.ItemCategory;
import com.selbera.live.message.object.ShopItem;
import com.selbera.live.ui.shop_details.ShopDetailsActivity;
import com.selbera.live.utils.RecyclerItemListener;
import com.selbera.live.utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ArrayList<ItemCategory> categories;

    public CategoryAdapter(Context context) {
        this.context = context;
        this.categories = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_cat, parent, false);
        return new CategoryViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bind(categories.get(position));
    }

    /**
     * Appends at the end and reports the inserted range: with 4 rows present and 3 added,
     * positions 4 to 6 are announced. The argument must not be null, since addAll would throw.
     */
    public void addCategories(List<ItemCategory> categories) {
        int originSize = this.categories.size();
        this.categories.addAll(originSize, categories);
        notifyItemRangeInserted(originSize, categories.size());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private GiftAdapter giftAdapter;
        private ItemShopCatBinding binding;
        private Context context;

        CategoryViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            this.binding = ItemShopCatBinding.bindDefault(view);

            // Open the item details when a gift of this category is clicked
            binding.catRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this.context, binding.catRecyclerView, new RecyclerItemListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // giftAdapter is read at click time, so it is the one created by the most
                    // recent bind, and position indexes its live list.
                    ShopItem gift = giftAdapter.getGifts().get(position);
                    ShopDetailsActivity.start(context, gift);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }

        @SuppressLint("SetTextI18n")
        public void bind(ItemCategory category) {

            // A new layout manager and gift adapter are built on every bind, so a recycled row
            // never keeps the previous category's gifts; a null item list leaves the grid empty.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

            giftAdapter = new GiftAdapter(context);
            giftAdapter.clearGifts();
            List<ShopItem> giftItems = category.getItems();
            if (giftItems != null) {
                giftAdapter.addGifts(giftItems);
            }
            binding.catRecyclerView.setLayoutManager(gridLayoutManager);
            binding.catRecyclerView.setAdapter(giftAdapter);
            binding.catNameTextView.setText(category.getName());
        }
    }

    /**
     * Removes every row and reports the old count, so 5 rows give a removal of positions 0 to 4;
     * an empty list reports a removal of zero items.
     */
    public void clearCategories() {
        int originSize = categories.size();
        categories.clear();
        notifyItemRangeRemoved(0, originSize);
    }
}
