/*
 * Backs the blocked-user list. Each row shows a user's profile fields with an unblock button, and
 * a tap on the row opens that user's personal page using the user id kept in the view tag.
 * Confirming an unblock sends a ConUserRequest, records the row position in selectedPosition and
 * shows a progress dialog. onUnblocked later closes the dialog and, on success, removes that row.
 * The users list is changed through addUsers, clearUsers and onUnblocked, each of which sends the
 * matching change notification.
 */
package com.selbera.live.ui.block_chat_list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemUserInfoBinding;
import com.selbera.live.message.cs.chat.ConUserRequest;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.personal.PersonalActivity;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.view.TimeoutProgressDialog;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class BlockedUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<DetailUserInfo> users;
    private Context context;
    private TimeoutProgressDialog progressDialog;

    public BlockedUserAdapter(Context context) {
        this.context = context;
        users = new ArrayList<>();
        progressDialog = new TimeoutProgressDialog(context);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BlockedUserViewHolder) holder).bind(position);
        // The tag carries the user id, so the click handler reads it from the clicked view rather
        // than from a position captured at bind time.
        holder.itemView.setTag(users.get(position).getUserId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalActivity.start(context, (int) view.getTag());
            }
        });
    }

    /**
     * Appends after the current last row and notifies just that range; for example, with 20 rows
     * and 20 new users, positions 20 to 39 are reported as inserted.
     */
    public void addUsers(List<DetailUserInfo> users) {
        int size = this.users.size();
        this.users.addAll(size, users);
        notifyItemRangeInserted(size, users.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_user_info, parent, false);
        return new BlockedUserViewHolder(parent.getContext(), view);
    }

    /**
     * The old size is taken before clearing, so the removal notice covers every row that was
     * shown.
     */
    public void clearUsers() {
        int size = users.size();
        users.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void showProgress() {
        progressDialog.show();
    }

    /**
     * Position of the row whose unblock button was last pressed; it is set on each click and read
     * when the server answers.
     */
    private int selectedPosition;

    /** The server's answer to the unblock asked for (ChatAckResponse): on success the chosen row leaves the list. */
    public void onUnblocked(boolean done) {
        // Answers that arrive while the progress dialog is not showing change nothing.
        if (!progressDialog.isShowing()) return;
        progressDialog.dismiss();
        if (done) {
            users.remove(selectedPosition);
            notifyItemRemoved(selectedPosition);
        }
    }

    private class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        private ItemUserInfoBinding binding;
        private Context context;

        BlockedUserViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ItemUserInfoBinding.bind(itemView);
            // Rows in this list hide the top image and show the unblock button, reusing the shared
            // user-info layout.
            binding.topImageView.setVisibility(View.GONE);
            binding.blockChatButton.setVisibility(View.VISIBLE);
        }

        public void bind(int pos) {
            DetailUserInfo item = users.get(pos);
            binding.nameTextView.setText(item.getName());
            binding.statusTextView.setText(item.getMind());
            binding.levelTextView.setText(String.valueOf(item.getLevel()));
            // Coins use the short format and diamonds the comma format from FormatUtils.
            binding.numCoinTextView.setText(FormatUtils.formatShort(item.getCoin()));
            binding.numDiamondTextView.setText(FormatUtils.formatWithCommas(item.getDiamond()));
            ImageLoaderUtils.loadAvatar(context, item.getAvatarId(), binding.avatarImageView);
            binding.avatarFrame.setUrl(item.getBorderAvatar());
            binding.vipView.show(item.getTitle());
            // A click reads the holder's current adapter position, which rows removed above it
            // have already shifted.
            binding.blockChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    if (selectedPosition == RecyclerView.NO_POSITION) return;
                    final DetailUserInfo user = users.get(selectedPosition);
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The request carries the chosen user's id, with action and
                                    // chat type both 0. The progress dialog shown right after is
                                    // what lets onUnblocked act on the reply.
                                    ConUserRequest request = new ConUserRequest();
                                    request.setAction(0);
                                    request.setUserId(user.getUserId());
                                    request.setConType(0);
                                    ConnectionManager.getInstance().sendMessage(request);
                                    showProgress();
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Yes and No share one listener; only the positive button sends anything, so
                    // No just closes the dialog.
                    builder.setMessage(context.getString(R.string.you_want_unblock_chat, user.getName())).setPositiveButton(context.getString(R.string.yes), dialogClickListener)
                            .setNegativeButton(context.getString(R.string.no), dialogClickListener).show();

                }
            });
        }
    }
}
