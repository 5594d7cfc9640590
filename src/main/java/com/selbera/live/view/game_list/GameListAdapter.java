/*
 * Feeds a list of games into a RecyclerView. Each row shows a game's name, its table count and an
 * icon that Glide loads from the server file URL. Games are appended through addGames, and
 * GameViewHolder binds one game per row.
 */
package com.selbera.live.view.game_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.selbera.live.databinding.GameItemBinding;
import com.selbera.live.message.object.GameInfo;
import com.selbera.live.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GameInfo> games;

    public class GameViewHolder extends RecyclerView.ViewHolder {
        private GameItemBinding binding;
        private Context context;

        GameViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.binding = GameItemBinding.bind(itemView);
        }

        public void bind(GameInfo gameInfo, int position) {
            this.binding.gameNameTextView.setText(gameInfo.getName());
            Glide.with(this.context).load(AppPreferences.getFileUrl(this.context) + "/game/icon/" + gameInfo.getGameId() + ".png").placeholder(R.drawable.ic_bau_cua).error(R.drawable.ic_bau_cua).into(this.binding.imageView);
            this.binding.numTableTextView.setText(String.valueOf(gameInfo.getNumTable()));
            // 8 is View.GONE, so the second image is hidden and takes up no space.
            this.binding.imageView2.setVisibility(8);
        }
    }

    public GameListAdapter(Context context) {
        this.context = context;
        this.games = new ArrayList();
    }

    /**
     * Appends instead of replacing, so passing the same list twice shows each game twice.
     * notifyDataSetChanged then rebinds every row.
     */
    public void addGames(List<GameInfo> gameInfos) {
        this.games.addAll(gameInfos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameViewHolder(this.context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates GameViewHolder, so every row passes this check and is
        // bound.
        if (holder instanceof GameViewHolder) {
            ((GameViewHolder) holder).bind(this.games.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return this.games.size();
    }
}
