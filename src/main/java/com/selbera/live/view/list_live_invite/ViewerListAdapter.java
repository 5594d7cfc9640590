/*
 * Recycler adapter for the invite sheet's viewer rows, which are kept in the viewers list in
 * arrival order. setViewers appends a page row by row through addViewer, clearViewers empties the
 * list, and ViewerHolder.bindData draws each row from the shared hasCallingViewer flag,
 * OperationView.sType and the row's position. Buttons on the rows send LiveToRequest packets
 * straight over the connection, and tapping a row opens user info for the stored liveId.
 */
package com.selbera.live.view.list_live_invite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemInviteViewerBinding;
import com.selbera.live.message.cs.live.LiveToRequest;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.UserOnlineState;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class ViewerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<UserOnlineState> viewers = new ArrayList<>();
    /**
     * Set once any added viewer has state 1 and cleared only by clearViewers. It changes the
     * button on every row and which position gets the waiting caption.
     */
    private boolean hasCallingViewer = false;

    /**
     * Read when a row is tapped, not when it is bound, so a tap uses the latest id given to
     * setViewers.
     */
    private int liveId;

    public ViewerListAdapter(Context context) {

    }

    /**
     * The list is changed before notifyItemInserted is called with the new index.
     */
    private void insertViewer(UserOnlineState viewer, int position) {
        viewers.add(position, viewer);
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return viewers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewerHolder) holder).bindData(position);
        // Rows without user details get no tag and no click listener. The tag holds the user id as
        // an Integer, which the click handler casts back.
        if (viewers.get(position).getDetailUserInfo() != null) {
            holder.itemView.setTag(viewers.get(position).getDetailUserInfo().getUserId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationView.instance.showUserInfo((Integer) view.getTag(), liveId);
                }
            });
        }
    }

    public void addViewer(UserOnlineState viewer) {
        if (viewer.getState() == 1) {
            hasCallingViewer = true;
            // The rows already shown change their button and caption too.
            notifyItemRangeChanged(0, viewers.size());
        }
        // Rows are always appended at the end, so the order the server sent is kept.
        insertViewer(viewer, viewers.size());
    }

    public void setViewers(List<UserOnlineState> viewers, int liveId) {
        if (viewers != null && viewers.size() > 0) {
            for (UserOnlineState viewer : viewers) {
                addViewer(viewer);
            }
        }
        // liveId is stored after the rows are added, which is enough for taps because they read
        // the field when clicked. An empty list still updates it.
        this.liveId = liveId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_viewer, parent, false);
        return new ViewerHolder(parent.getContext(), view);
    }

    private class ViewerHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ItemInviteViewerBinding binding;

        ViewerHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ItemInviteViewerBinding.bindDefault(itemView);
            // The top image is hidden on every row.
            binding.topImageView.setVisibility(View.GONE);
        }

        public void bindData(final int position) {
            UserOnlineState userOnlineState = viewers.get(position);
            final DetailUserInfo userInfo = userOnlineState.getDetailUserInfo();
            if (userInfo != null) {
                binding.nameTextView.setText(userInfo.getName());
                binding.statusTextView.setText(userInfo.getMind());
                binding.levelTextView.setText(String.valueOf(userInfo.getLevel()));
                binding.numCoinTextView.setText(FormatUtils.formatShort(userInfo.getCoin()));
                ImageLoaderUtils.loadAvatar(context, userInfo.getAvatarId(), binding.avatarImageView);
                binding.avatarFrame.setUrl(userInfo.getBorderAvatar());
                binding.numDiamondTextView.setText(FormatUtils.formatWithCommas(userInfo.getDiamond()));
                binding.vipView.show(userInfo.getTitle());
            }
            // The button is hidden first so a recycled row never keeps the previous row's
            // visibility. Later steps show it again only when sType is 0.
            binding.okButton.setVisibility(View.GONE);
            // When a calling viewer is present, the button is styled as stop but stays hidden
            // unless this row is the calling one.
            if (hasCallingViewer) {
                binding.okButton.setBackgroundResource(R.drawable.bg_button_red);
                binding.okButton.setText(R.string.stop);
            } else if (OperationView.sType == 0) {
                binding.okButton.setVisibility(View.VISIBLE);
                binding.okButton.setBackgroundResource(R.drawable.bg_button);
                binding.okButton.setText(R.string.ok);
                // Sends action 1 with this row's user id; without a connection the click does
                // nothing.
                binding.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LiveToRequest request = new LiveToRequest();
                        request.setAction(1);
                        request.setToId(userInfo.getUserId());
                        if (ConnectionManager.isInitialized()) {
                            ConnectionManager.getInstance().sendMessage(request);
                        }
                    }
                });
            }
            // Worked example with sType 0: rows [A in state 1, B, C] give A the calling caption
            // and a visible stop button that sends action 3, B the waiting caption, and C neither
            // caption nor button. With no calling viewer, rows [B, C] both get an ok button, and
            // only B gets the waiting caption.
            if (userOnlineState.getState() == 1) {
                binding.caption.setVisibility(View.VISIBLE);
                binding.caption.setText(R.string.video_calling);
                // The divider is hidden here, and this method never shows it again.
                binding.lineView.setVisibility(View.GONE);
                if (OperationView.sType == 0) {
                    binding.okButton.setVisibility(View.VISIBLE);
                    binding.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LiveToRequest request = new LiveToRequest();
                            request.setAction(3);
                            request.setToId(userInfo.getUserId());
                            if (ConnectionManager.isInitialized()) {
                                ConnectionManager.getInstance().sendMessage(request);
                            }
                        }
                    });
                }
            } else if ((hasCallingViewer && position == 1) || (!hasCallingViewer && position == 0)) {
                // The first viewer after the one in a call is marked as waiting
                binding.caption.setVisibility(View.VISIBLE);
                binding.caption.setText(R.string.waitting);
            } else {
                binding.caption.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The size is read before clearing, so notifyItemRangeRemoved receives the old row count.
     */
    public void clearViewers() {
        hasCallingViewer = false;
        int i = viewers.size();
        viewers.clear();
        notifyItemRangeRemoved(0, i);
    }
}
