/*
 * Backs the message list of a chat screen. Each ChatMessage entry becomes an incoming, outgoing or
 * loading row; a null entry is a loading row, and the other two are told apart by comparing the
 * sender's id with the signed-in user's id. Callers add messages at the front or the end, or
 * replace a pending outgoing message once it comes back with status 3. The pending message is
 * matched by a temporary id that the code stores in the message's read status. A long press opens
 * a bottom sheet whose delete button sends a request for that message id and shows a progress
 * dialog. Removing the entry from the list is a separate call to deleteLongPressedMessage.
 */
package com.selbera.live.ui.chat_details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.ChatInItemBinding;
import com.selbera.live.databinding.ChatOutItemBinding;
import com.selbera.live.message.cs.chat.ChatSendRequest;
import com.selbera.live.message.cs.chat.MsgReadRequest;
import com.selbera.live.message.event.chat.ConversationIdHolder;
import com.selbera.live.message.event.chat.TempMessageResponse;
import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.view.TimeoutProgressDialog;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class ChatDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Index 0 is where prependMessage and insertMessage place entries, while the append methods
     * add at the end.
     */
    public ArrayList<ChatMessage> messages;

    /**
     * Stays 0 when no user info is saved. Messages whose sender id equals this value render as
     * outgoing.
     */
    private int currentUserId;
    /**
     * The message of the last long press. deleteLongPressedMessage removes it wherever it sits by
     * then.
     */
    private ChatMessage longPressedMessage;

    /**
     * Shared by showLoading and hideLoading, and shown after a delete request is sent.
     */
    private TimeoutProgressDialog loadingDialog;

    private int conId;
    private int conType;

    public ChatDetailsAdapter(Context context, int conType, int conId) {
        this.context = context;
        this.conType = conType;
        this.conId = conId;

        this.loadingDialog = new TimeoutProgressDialog(this.context);

        messages = new ArrayList<>();
        DetailUserInfo userInfo = UserSession.loadUserInfo(context);
        if (userInfo != null) {
            currentUserId = userInfo.getUserId();
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatOutViewHolder) {
            ((ChatOutViewHolder) holder).bindOutMessage(messages.get(position));
            // The position is stored as a tag at bind time, so the long press uses the position
            // the row had when it was last bound.
            holder.itemView.setTag(position);

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageOptions((int) v.getTag());
                    return false;
                }
            });
        } else if (holder instanceof ChatInViewHolder) {
            ((ChatInViewHolder) holder).bindInMessage(position);
            holder.itemView.setTag(position);

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageOptions((int) v.getTag());
                    return false;
                }
            });
        }
    }

    /**
     * Adds a batch at the end and announces only that range. For example, with 10 entries and 5
     * new ones, rows 10 to 14 are reported as inserted.
     */
    public void appendMessages(List<ChatMessage> messageInfos) {
        int startPosition = messages.size();
        messages.addAll(startPosition, messageInfos);

        notifyItemRangeInserted(startPosition, messageInfos.size());
    }

    /**
     * Unlike appendMessages, this redraws every row.
     */
    public void appendMessage(ChatMessage messageInfo) {
        messages.add(messages.size(), messageInfo);
        notifyDataSetChanged();
    }

    public void insertMessage(ChatMessage messageInfo, int tmpId) {
        addOrReplaceMessage(messageInfo, 0, tmpId);
    }

    /**
     * Any other status is inserted at the given position. A status-3 message with no match in the
     * window is dropped. The match compares each entry's read status with tmpId. With 50 entries
     * only indices 0 to 19 are searched; with 7 entries, all 7 are.
     */
    public void addOrReplaceMessage(ChatMessage messageInfo, int position, int tmpId) {
        // Status 3 replaces the pending copy among the newest 20 entries instead of adding a new one
        if (messageInfo.getDeliveryStatus() == 3) {
            int loop = 20 < messages.size() ? 20 : messages.size();
            for (int i = 0; i < loop; i++) {
                if (messages.get(i) != null && messages.get(i).getReadStatus() == tmpId) {
                    messages.set(i, messageInfo);
                    notifyItemChanged(i);
                    return;
                }
            }
        } else {
            messages.add(position, messageInfo);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // null entries stand for the loading row
        if (messages.get(position) == null) {
            // Type 2 is the loading row, 1 is outgoing and 0 is incoming. onCreateViewHolder
            // builds holders for exactly these three values.
            return 2;
        } else if (messages.get(position).getSender().getUserId() == currentUserId) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ChatInViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_in, parent, false));
        } else if (viewType == 1) {
            return new ChatOutViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_out, parent, false));
        } else if (viewType == 2) {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_chat, parent, false));
        } else {
            return null;
        }
    }

    public void deleteLongPressedMessage() {
        // ArrayList.remove(Object) drops the first entry equal to the remembered message. If none
        // matches, the list is unchanged, but every row is still redrawn.
        messages.remove(longPressedMessage);
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 shifts every existing entry down by one, so all rows are redrawn.
     */
    public void prependMessage(ChatMessage messageInfo) {
        messages.add(0, messageInfo);
        notifyDataSetChanged();
    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * The pressed message is remembered before the sheet opens so that deleteLongPressedMessage
     * can find it later. It is also captured for the delete button's listener.
     */
    public void showMessageOptions(int position) {
        final ChatMessage message = messages.get(position);
        longPressedMessage = message;

        if (message != null) {
            new com.kennyc.bottomsheet.BottomSheet.Builder(context)
                    .setView(R.layout.popup_delete_details_chat)
                    .setListener(new com.kennyc.bottomsheet.BottomSheetListener() {
                        @Override
                        public void onSheetShown(final com.kennyc.bottomsheet.BottomSheet sheet) {
                            sheet.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sheet.dismiss();
                                }
                            });
                            sheet.findViewById(R.id.deleteChatButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The delete is sent as a MsgReadRequest carrying the message
                                    // id and this adapter's conversation id and type. The list
                                    // itself is not changed here.
                                    MsgReadRequest msgReadRequest = new MsgReadRequest();
                                    msgReadRequest.setConId(conId);
                                    msgReadRequest.setConType(conType);
                                    msgReadRequest.setMsgId(message.getMsgId());

                                    ConnectionManager.getInstance().sendMessage(msgReadRequest);

                                    showLoading();

                                    sheet.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onSheetItemSelected(com.kennyc.bottomsheet.BottomSheet sheet, MenuItem item) {

                        }

                        @Override
                        public void onSheetDismissed(com.kennyc.bottomsheet.BottomSheet sheet, int i) {

                        }
                    }).show();

        }
    }

    /**
     * After removal, the list size equals the old last index. With 5 entries, index 4 is removed
     * and notifyItemRemoved(4) is called. An empty list is left as it is.
     */
    public void removeLastMessage() {
        if (getItemCount() > 0) {
            messages.remove(messages.size() - 1);
            notifyItemRemoved(messages.size());
        }
    }

    public void clearMessages() {
        int size = messages.size();
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Row for a null entry. It binds no data and gets no long-press listener.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder{
        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ChatInViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ChatInItemBinding binding;

        ChatInViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.binding = ChatInItemBinding.bind(itemView);
        }

        /**
         * The holder reads the message by position from the adapter's list, so it can look at the
         * neighbour at position + 1.
         */
        public void bindInMessage(int position) {
            ChatMessage messageInfo = messages.get(position);
            binding.contentTextView.setText(messageInfo.getText());
            binding.timeTextView.setText(FormatUtils.formatChatTime(messageInfo.getCreated()));

            // The avatar is shown when the next message comes from another sender, or on the last item
            if (position < messages.size() - 1) {
                // For senders A, A, B in list order, position 0 hides its avatar, position 1 shows
                // it and position 2 shows it because it is last. A null neighbour, such as the
                // loading row, also hides the avatar.
                if(messages.get(position + 1) != null && messages.get(position + 1).getSender().getUserId() != messageInfo.getSender().getUserId()) {
                    binding.avatarContainer.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.loadAvatar(context, messageInfo.getSender().getAvatar(), binding.avatarImageView);
                    binding.avatarFrame.setUrl(messageInfo.getSender().getFrameUrl());
                } else {
                    // INVISIBLE keeps the avatar's space in the layout, unlike GONE.
                    binding.avatarContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.avatarContainer.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadAvatar(context, messageInfo.getSender().getAvatar(), binding.avatarImageView);
                binding.avatarFrame.setUrl(messageInfo.getSender().getFrameUrl());
            }
        }
    }

    private class ChatOutViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ChatOutItemBinding binding;

        ChatOutViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.binding = ChatOutItemBinding.bind(itemView);
        }

        public void bindOutMessage(final ChatMessage message) {
            binding.contentTextView.setText(message.getText());
            binding.timeTextView.setText(FormatUtils.formatChatTime(message.getCreated()));

            // Status 1 shows the sending label, status 2 the resend button
            if (message.getDeliveryStatus() == 1) {
                binding.resendButton.setVisibility(View.GONE);
                binding.sendingTextView.setVisibility(View.VISIBLE);
            } else if (message.getDeliveryStatus() == 2) {
                binding.resendButton.setVisibility(View.VISIBLE);

                binding.resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The resend builds a new request that uses the message's read status as
                        // its temporary id and takes the text back from this row, trimmed.
                        ChatSendRequest chatSendRequest = new ChatSendRequest(conId, conType, 0);
                        chatSendRequest.setTmpId(message.getReadStatus());
                        chatSendRequest.setText(binding.contentTextView.getText().toString().trim());

                        ConnectionManager.getInstance().sendMessage(chatSendRequest);

                        TempMessageResponse tempMessage = new TempMessageResponse();
                        tempMessage.setTmpId(message.getReadStatus());
                        tempMessage.setTmpId(chatSendRequest.getTmpId());
                        tempMessage.setConId(conId);
                        tempMessage.setChatMessage(message);

                        // The old entry is removed and the same object is reinserted at index 0
                        // through insertMessage. Its status is still 2, so it takes the add
                        // branch, not the replace branch.
                        messages.remove(message);
                        insertMessage(tempMessage.getChatMessage(), tempMessage.getTmpId());

                        // After the resend, a ConversationIdHolder carrying conId is posted on the
                        // default EventBus.
                        ConversationIdHolder holder = new ConversationIdHolder();
                        holder.setConId(conId);
                        org.greenrobot.eventbus.EventBus.getDefault().post(holder);

                        binding.contentTextView.setText("");
                    }
                });

                binding.sendingTextView.setVisibility(View.GONE);
            } else {
                // Every other status, including 3, hides both the resend button and the sending
                // label.
                binding.resendButton.setVisibility(View.GONE);
                binding.sendingTextView.setVisibility(View.GONE);
            }
        }
    }
}
