/*
 * Keeps the list of conversations and re-sorts it by ConversationInfo's natural order whenever one
 * is added. A click clears that row's unread count and opens ChatDetailsActivity. A long press
 * stores the row in selectedConversation and opens a bottom sheet whose delete and block buttons
 * send requests through ConnectionManager and show the loading dialog. Those buttons change no
 * rows themselves.
 */
package com.selbera.live.ui.chat_private;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.selbera.live.databinding.ConversationItemBinding;
import com.selbera.live.message.cs.chat.ConRequest;
import com.selbera.live.message.cs.chat.ConUserRequest;
import com.selbera.live.message.object.ConversationInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.chat_details.ChatDetailsActivity;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.view.TimeoutProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okeelive.com.R;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ConversationInfo> conversations;
    /**
     * Set by the long press and read later by the sheet's buttons and by restoreSelected; it is
     * null until the first long press.
     */
    private ConversationInfo selectedConversation;
    private TimeoutProgressDialog loadingDialog;

    public ConversationAdapter(Context context) {
        this.context = context;
        this.loadingDialog = new TimeoutProgressDialog(this.context);

        conversations = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
        return new ConversationViewHolder(parent.getContext(), v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        viewHolder.bind(conversations.get(position));
        // The tag holds the position at bind time. The click handlers read it back and check it
        // against the current size, since the list may have shrunk after binding.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                if (pos < conversations.size()) {
                    AnalyticsUtils.logAnalyticsEvent(context, "Button_click", "Button", "Open_converation_chat");
                    ConversationInfo info = conversations.get(pos);
                    // info and the list entry are the same object, so the unread count is cleared
                    // before the activity opens, and the full rebind hides the badge.
                    conversations.get(pos).setUnread(0);
                    notifyDataSetChanged();

                    // The chat opens with a conType of 0 and a min created of 0L.
                    ChatDetailsActivity.start(context, info.getName(), 0, info.getConId(), 0L, info.getChatType());
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = (int) view.getTag();
                if (pos < conversations.size()) {
                    // Kept in a field because the sheet's buttons run after this handler has
                    // returned.
                    selectedConversation = conversations.get(pos);
                    new BottomSheet.Builder(context).setView(R.layout.popup_delete_chat)
                            .setListener(new BottomSheetListener() {
                                @Override
                                public void onSheetShown(final BottomSheet sheet) {
                                    View cancelButton = sheet.findViewById(R.id.cancelButton);
                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            sheet.dismiss();
                                        }
                                    });

                                    View deleteChatButton = sheet.findViewById(R.id.deleteChatButton);
                                    deleteChatButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Only the request goes out here; the row stays in the
                                            // list, and the loading dialog stays up until
                                            // hideLoading is called.
                                            ConRequest deleteRequest = new ConRequest();
                                            deleteRequest.setConId(selectedConversation.getConId());
                                            deleteRequest.setConType(selectedConversation.getConType());
                                            ConnectionManager.getInstance().sendMessage(deleteRequest);

                                            showLoading();

                                            sheet.dismiss();
                                        }
                                    });

                                    View blockChatButton = sheet.findViewById(R.id.blockChatButton);
                                    blockChatButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Blocking sends action 1 with the selected
                                            // conversation's type and id.
                                            ConUserRequest blockRequest = new ConUserRequest();
                                            blockRequest.setConType(selectedConversation.getConType());
                                            blockRequest.setConId(selectedConversation.getConId());
                                            blockRequest.setAction(1);
                                            blockRequest.setUserId(selectedConversation.getConId());
                                            ConnectionManager.getInstance().sendMessage(blockRequest);

                                            showLoading();

                                            sheet.dismiss();
                                        }
                                    });

                                    // The sheet shows the selected conversation's name each time
                                    // it opens.
                                    TextView nameTextView = (TextView) sheet.findViewById(R.id.nameTextView);
                                    nameTextView.setText(selectedConversation.getName());
                                }

                                @Override
                                public void onSheetDismissed(BottomSheet sheet, int which) {

                                }

                                @Override
                                public void onSheetItemSelected(BottomSheet sheet, MenuItem item) {

                                }
                            }).show();
                }
                // The long press is consumed, so no click opens the chat behind the sheet.
                return true;
            }
        });
    }

    /**
     * Matches by getConId(). Only the first match is removed, and the incoming object takes its place.
     * With markAsUnread and an old entry whose getUnread() is 3, the new count becomes 4. Otherwise the
     * incoming count is kept.
     */
    public void addConversation(ConversationInfo info, boolean markAsUnread) {
        boolean existOldInfo = false;
        ConversationInfo oldInfo = null;
        for (int i = 0; i < conversations.size(); i++) {
            if (info.getConId() == conversations.get(i).getConId()) {
                oldInfo = conversations.get(i);
                conversations.remove(i);
                existOldInfo = true;
                break;
            }
        }
        if (markAsUnread && existOldInfo) {
            info.setUnread(oldInfo.getUnread() + 1);
        }
        // Collections.sort is stable, so inserting at 0 first keeps the new entry ahead of any
        // entries that compare equal to it.
        conversations.add(0, info);

        Collections.sort(conversations);
        notifyDataSetChanged();
    }

    /**
     * Clears the count on the first match only, and rebinds all rows even when no conversation has
     * that conId.
     */
    public void markAsRead(int conId) {
        for (int i = 0; i < conversations.size(); i++) {
            if (conId == conversations.get(i).getConId()) {
                conversations.get(i).setUnread(0);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each item goes through addConversation without marking unread, so items that share a conId
     * collapse to the last of them, and the list is sorted once per item. A null or empty list
     * changes nothing and sends no notification.
     */
    public void addConversations(List<ConversationInfo> items) {
        if (items != null && items.size() > 0) {
            for (ConversationInfo item : items) {
                addConversation(item, false);
            }
        }
    }

    public void clearConversations() {
        // The size is read before clear so the removal notice covers every old row; an empty list
        // sends a range of 0.
        int itemCount = conversations.size();
        conversations.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Compares by conId and removes at most one row; info must not be null.
     */
    public void removeConversation(ConversationInfo info) {
        for (int i = 0; i < conversations.size(); i++) {
            if (conversations.get(i).getConId() == info.getConId()) {
                removeConversationAt(i);
                break;
            }
        }
    }

    /**
     * index must lie between 0 and size minus 1, or ArrayList throws IndexOutOfBoundsException.
     * Example: removing index 2 from 5 rows leaves 4 and marks rows 2 and 3 as changed.
     */
    public void removeConversationAt(int index) {
        conversations.remove(index);
        notifyItemRemoved(index);
        // The rows below are bound again, so their position tags follow the shift.
        notifyItemRangeChanged(index, conversations.size() - index);
    }

    /**
     * Removes the long-pressed conversation by its conId, so this must follow a long press that
     * has set selectedConversation.
     */
    public void restoreSelected() {
        removeConversation(selectedConversation);
    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Fills one row from a ConversationInfo; every field is set on each bind, so a recycled row
     * keeps nothing from its previous conversation.
     */
    private class ConversationViewHolder extends RecyclerView.ViewHolder {

        private ConversationItemBinding binding;
        private Context context;

        ConversationViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            binding = ConversationItemBinding.bind(itemView);
        }

        public void bind(ConversationInfo conversation) {
            binding.titleTextView.setText(conversation.getName());
            binding.contentTextView.setText(conversation.getText());
            binding.timeTextView.setText(FormatUtils.formatChatTime(conversation.getModified()));

            ImageLoaderUtils.loadAvatar(context, conversation.getAvatarId(), binding.avatarImageView);

            binding.avatarFrame.setUrl(conversation.getBorderAvatar());

            // INVISIBLE keeps the badge's space in the layout, unlike GONE, and the content color
            // changes along with the badge.
            if (conversation.getUnread() > 0) {
                binding.unreadTextView.setVisibility(View.VISIBLE);
                binding.unreadTextView.setText(String.valueOf(conversation.getUnread()));
                binding.contentTextView.setTextColor(context.getResources().getColor(R.color.colorBoulder));
            } else {
                binding.unreadTextView.setVisibility(View.INVISIBLE);
                binding.contentTextView.setTextColor(context.getResources().getColor(R.color.colorSilver));
            }
        }
    }
}
