/*
 * Shows a list of games, each with its name, icon and table count. At most one row is marked as
 * selected, found by comparing each row's position with a stored selected position. addGames
 * appends new games, first emptying the list when a clear is pending.
 */
package com.selbera.live.ui.game;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.GameItemBinding;
import com.selbera.live.message.object.GameInfo;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class GameRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<GameInfo> games;

    private Context context;

    /**
     * -1 matches no row, so nothing is marked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * When true, the next addGames call replaces the list instead of extending it, and the flag is
     * then reset.
     */
    private boolean clearPending = false;

    public GameRowAdapter(Context context) {
        this.context = context;
        this.games = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder) {
            ((GameViewHolder) holder).bind(games.get(position), position);
        }
    }

    public void addGames(List<GameInfo> gameInfos) {
        if (clearPending) {
            games.clear();
            clearPending = false;
        }
        games.addAll(gameInfos);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);

        // The holder gets the adapter's context, not the parent's, for loading icons.
        return new GameViewHolder(context, itemView);
    }

    /**
     * All rows are redrawn so that the previously selected row also loses its mark. Any value
     * outside 0 to size - 1 leaves no row marked.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;

        notifyDataSetChanged();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private GameItemBinding binding;
        GameViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;

            binding = GameItemBinding.bind(itemView);
        }

        public void bind(final GameInfo gameInfo, int position) {
            binding.gameNameTextView.setText(gameInfo.getName());
            ImageLoaderUtils.loadGameIcon(context, gameInfo, binding.imageView, false);
            binding.numTableTextView.setText(String.valueOf(gameInfo.getNumTable()));
            if (selectedPosition == position) {
                binding.selectedImageView.setVisibility(View.VISIBLE);
            } else {
                binding.selectedImageView.setVisibility(View.GONE);
            }
        }
    }
}
