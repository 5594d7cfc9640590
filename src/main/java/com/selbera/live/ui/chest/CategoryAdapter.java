/*
 * Lists item groups as rows, each holding a three-column grid of that group's items that is built
 * with a fresh ClosetAdapter on every bind. Callers replace the content with clear followed by
 * addCategories. updatePrices copies using flags from server usage info into the stored items and
 * then redraws every row, which rebuilds each grid so the new flags show.
 */
package com.selbera.live.ui.chest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemShopCatBinding;
import com.selbera.live.message.object.ItemGroup;
import com.selbera.live.message.object.UsingItem;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    public ArrayList<ItemGroup> categories;

    public CategoryAdapter(Context context) {
        this.context = context;
        categories = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bind(categories.get(position));
    }

    /**
     * Appends at the end and announces only the new range; with 3 rows present and 2 added,
     * positions 3 and 4 are inserted.
     */
    public void addCategories(List<ItemGroup> cat) {
        int origin = categories.size();
        categories.addAll(origin, cat);
        this.notifyItemRangeInserted(origin, cat.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_cat, parent, false);
        return new CategoryViewHolder(parent.getContext(), view);
    }

    public void clear() {
        // The size is read before clearing so the removal notice covers every old row.
        int size = categories.size();
        categories.clear();
        notifyItemRangeRemoved(0, size);
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemShopCatBinding binding;

        CategoryViewHolder(Context context, View rootView) {
            super(rootView);
            this.context = context;
            binding = ItemShopCatBinding.bindDefault(rootView);
        }

        @SuppressLint("SetTextI18n")
        public void bind(final ItemGroup group) {
            // A new layout manager and adapter on each bind keeps a recycled row from showing
            // another group's items.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            ClosetAdapter adapter = new ClosetAdapter(context);
            adapter.clear();
            if (group.getItems() != null) {
                adapter.addItems(group.getItems());
            }
            binding.catRecyclerView.setLayoutManager(manager);
            binding.catRecyclerView.setAdapter(adapter);

            binding.catNameTextView.setText(group.getName());
            // A group with null or no items is hidden rather than removed, so row positions still
            // match the list.
            if (group.getItems() != null && group.getItems().size() > 0) {
                binding.rootLayout.setVisibility(View.VISIBLE);
            } else {
                binding.rootLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For each stored item, every usage entry with the same item id overwrites its using flag, so
     * a later duplicate id wins; the work grows as groups times items times usage entries.
     */
    public void updatePrices(List<UsingItem> usingInfos) {
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < categories.get(i).getItems().size(); j++) {
                for (UsingItem using: usingInfos) {
                    if (using.getItemId() == categories.get(i).getItems().get(j).getItemInfo().getId()) {
                        categories.get(i).getItems().get(j).setUsing(using.getUsing());
                    }
                }
            }
        }

        notifyDataSetChanged();
    }
}
