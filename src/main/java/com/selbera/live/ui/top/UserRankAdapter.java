/*
 * Binds ranking entries to list rows for one board. The list fragment appends each page of
 * RankValueItem with addUsers and calls clearUsers before a new first page. Each row shows its
 * place from its position, medal images for the first three, the entry's value in a form chosen by
 * board, and the user's profile details. Tapping a row opens that user's personal screen.
 */
package com.selbera.live.ui.top;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.ItemUserInfoBinding;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.RankValueItem;
import com.selbera.live.ui.personal.PersonalActivity;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

/**
 * ユーザーランクアダプタークラス
 */
public class UserRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Row order is rank order: the place shown is the index plus one, so entries must be appended
     * in the order they are ranked.
     */
    public ArrayList<RankValueItem> users;
    /**
     * Board number passed in by the list fragment; bind chooses the status text by it.
     */
    private int rankType;

    private int currentUserId;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param rankType ランクタイプ
     */
    public UserRankAdapter(Context context, int rankType) {
        this.context = context;
        this.rankType = rankType;
        users = new ArrayList<>();
        currentUserId = UserSession.loadUserInfo(context).getUserId();
    }

    /**
     * アイテム件数取得
     */
    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Viewホルダーとデータをバインディング
     *
     * @param holder Viewホルダー
     * @param position ポジション
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RankViewHolder userInfoViewHolder = (RankViewHolder) holder;
        userInfoViewHolder.bind(users.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalActivity.start(context, users.get(position).getDetailUserInfo().getUserId());
            }
        });
    }

    /**
     * ユーザーを追加する
     *
     * @param datas ユーザーリスト
     */
    public void addUsers(List<RankValueItem> datas) {
        // Insertion starts at the old size, so the notified range covers exactly the new rows. For
        // example, 20 existing rows plus a page of 20 notifies positions 20 to 39.
        int i = users.size();
        users.addAll(i, datas);
        notifyItemRangeInserted(i, datas.size());
    }

    /**
     * Viewホルダーを生成
     *
     * @param parent 親ビュー
     * @param viewType ビュータイプ
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info, parent, false);
        return new RankViewHolder(parent.getContext(), rootView);
    }

    /**
     * ユーザーをクリアする
     */
    public void clearUsers() {
        int i = users.size();
        users.clear();
        // The count is taken before clearing so that the removal notice covers all the old rows;
        // an empty list notifies a range of zero.
        notifyItemRangeRemoved(0, i);
    }

    /**
     ユーザー情報のViewホルダー
     */
    private  class RankViewHolder extends RecyclerView.ViewHolder {
        private ItemUserInfoBinding binding;
        private Context context;

        RankViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            binding = ItemUserInfoBinding.bind(v);
        }

        /**
         * Viewホルダーにデータをバインディング
         *
         * @param rankValueItem ランク情報
         * @param position ポジション
         */
        public void bind(RankValueItem rankValueItem, int position) {
            DetailUserInfo data = rankValueItem.getDetailUserInfo();
            binding.vipView.show(data.getTitle());

            // Positions 0, 1 and 2 get the first, second and third medal images. Every other row
            // hides the image, because holders are reused and could still show a medal from an
            // earlier position.
            if (position == 0) {
                binding.topImageView.setVisibility(View.VISIBLE);
                binding.topImageView.setImageResource(R.drawable.ic_top_1);
            } else if (position == 1) {
                binding.topImageView.setVisibility(View.VISIBLE);
                binding.topImageView.setImageResource(R.drawable.ic_top_2);
            } else if (position == 2) {
                binding.topImageView.setVisibility(View.VISIBLE);
                binding.topImageView.setImageResource(R.drawable.ic_top_3);
            } else {
                binding.topImageView.setVisibility(View.GONE);
            }

            // The place number is position + 1, so position 0 shows 1. Places 1 to 3 get yellow,
            // orange and red circles, and all other places get the mercury circle.
            binding.rankTextView.setVisibility(View.VISIBLE);
            binding.rankTextView.setText(String.valueOf(position + 1));
            if (position == 0) {
                binding.rankTextView.setBackgroundResource(R.drawable.bg_circle_yellow);
            } else if (position == 1) {
                binding.rankTextView.setBackgroundResource(R.drawable.bg_circle_orange);
            } else if (position == 2) {
                binding.rankTextView.setBackgroundResource(R.drawable.bg_circle_red);
            } else {
                binding.rankTextView.setBackgroundResource(R.drawable.bg_circle_mercury);
            }

            // Boards 1 and 3 show the value in short form after a text prefix, and board 2 shows
            // the raw value as a view count. Any other board, such as 0 or 6, hides the status
            // view and fills its text with the user's mind text.
            switch (rankType) {
                case 1:
                    binding.statusView.setVisibility(View.VISIBLE);
                    binding.statusTextView.setText("Tặng " + FormatUtils.formatShort(rankValueItem.getValue()));
                    break;
                case 2:
                    binding.statusView.setVisibility(View.VISIBLE);
                    binding.statusTextView.setText(rankValueItem.getValue() + " lượt xem");
                    break;
                case 3:
                    binding.statusView.setVisibility(View.VISIBLE);
                    binding.statusTextView.setText("Nạp " + FormatUtils.formatShort(rankValueItem.getValue()));
                    break;

                default:
                    binding.statusView.setVisibility(View.INVISIBLE);
                    binding.statusTextView.setText(data.getMind());
                    break;
            }
            binding.nameTextView.setText(data.getName());
            binding.levelTextView.setText(String.valueOf(data.getLevel()));
            binding.numCoinTextView.setText(FormatUtils.formatShort(data.getCoin()));
            binding.numDiamondTextView.setText(FormatUtils.formatWithCommas(data.getDiamond()));
            ImageLoaderUtils.loadAvatar(context, data.getAvatarId(), binding.avatarImageView);
            binding.avatarFrame.setUrl(data.getBorderAvatar());
        }
    }


}
