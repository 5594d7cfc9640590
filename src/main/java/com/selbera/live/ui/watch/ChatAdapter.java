/*
 * Backs a RecyclerView chat list with an in-memory list of ChatMessage and picks each row's layout
 * from the message's type: type 4 gets the notify layout and every other type gets the chat
 * layout. Messages arrive through addMessage or insertMessage, which change the list first and
 * then send the matching insert notification. addMessage also drops the oldest row once the list
 * passes 50 entries. Chat rows carry the sender's id as a view tag, so tapping a row can open that
 * user's info through OperationView.
 */
package com.selbera.live.ui.watch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.databinding.ItemChatBinding;
import com.selbera.live.databinding.ItemNotifyBinding;
import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.message.object.UserInfo;

import java.util.ArrayList;

import okeelive.com.R;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, so callers can read the list, but changes made to it directly are not reported to
     * the RecyclerView; only the adapter's own methods pair each change with a notify call.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>();
    private Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    private void appendMessage(ChatMessage chatMessage) {

        // Appending inserts at index size, so the notification reports the new last position; with
        // 10 messages the new one lands at position 10.
        insertMessage(chatMessage, this.messages.size());
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The default label comes first, but Java still sends type 4 to case 4 and every other
        // type to default. This matches onCreateViewHolder, so each cast here gets the holder
        // class that was created for that type.
        switch (holder.getItemViewType()) {
            default:
                ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
                chatViewHolder.bind(this.messages.get(position));

                // Attach a tag to the every view's which needs to have ClickListener.
                UserInfo sender = this.messages.get(position).getSender();
                // A message without a sender tags the row with 0, and the click handler opens user
                // info only for ids above 0, so tapping such a row does nothing.
                chatViewHolder.itemView.setTag(sender != null ? sender.getUserId() : 0);
                // The listener reads the id from the view's tag rather than from a captured
                // message, so a recycled row always acts on the tag from its latest bind.
                chatViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int userID = (int) v.getTag();
                        if (userID > 0) OperationView.instance.showUserInfo(userID, OperationView.sLiveId);
                    }
                });

                break;
            case 4:
                ((NotifyViewHolder) holder).bindText(
                        this.messages.get(position).getText());
                break;
        }
    }

    public void addMessage(ChatMessage chatMessage) {
        appendMessage(chatMessage);
        // The cap is checked after the append, so the list holds at most 50 rows after each call:
        // a 51st message raises the size to 51 and index 0 is removed, leaving 50. insertMessage
        // applies no cap.
        if (messages.size() > 50) {
            removeMessage(0);
        }

    }

    public void insertMessage(ChatMessage chatMessage, int position) {
        // position must be from 0 to size inclusive, or ArrayList.add throws
        // IndexOutOfBoundsException before any notification is sent.
        this.messages.add(position, chatMessage);
        notifyItemInserted(position);
    }

    public void showNotice(String notice) {
    }

    @Override
    public int getItemViewType(int position) {
        // The message's own type is the view type, so the same number selects the layout in
        // onCreateViewHolder and the branch in ChatViewHolder.bind.
        return this.messages.get(position).getMsgType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            default:
                holder = new ChatViewHolder(parent.getContext(),
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat,
                                parent, false));
                break;
            case 4:
                holder = new NotifyViewHolder(parent.getContext(),
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify,
                                parent, false));
                break;
        }
        return holder;
    }

    public void clearMessages() {
        // The size is read before clearing because it would be 0 afterwards, and the range
        // notification would then report nothing removed.
        int size = messages.size();
        messages.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void removeMessage(int position) {
        // The item is removed before the notification so that getItemCount already shows the
        // smaller size when the RecyclerView reacts; position must be a valid index.
        messages.remove(position);
        notifyItemRemoved(position);
    }

    private class ChatViewHolder extends RecyclerView.ViewHolder {

        private ItemChatBinding binding;
        private Context context;

        ChatViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;

            binding = ItemChatBinding.bind(itemView);
        }

        public void bind(ChatMessage chatMessage) {
            // Types 0, 2 and 3 show level, avatar frame, VIP title and "name: text" when there is
            // a sender; type 3 is drawn in yellow and the others in white. Type 4 never reaches
            // this holder because the adapter gives it a NotifyViewHolder. Any type not listed
            // leaves the row as it was last bound.
            switch (chatMessage.getMsgType()) {
                case 0:
                case 2:
                case 3:
                    UserInfo chatSender = chatMessage.getSender();
                    if (chatSender != null) {
                        binding.levelTextView.setVisibility(View.VISIBLE);
                        binding.levelTextView.setText(String.valueOf(chatSender.getLevel()));
                        binding.avatarFrame.setUrl(chatSender.getBorderAvatarUrl(72));
                        binding.contentTextView.setText(chatSender.getName() + ": " + chatMessage.getText());
                        binding.vipView.show(chatSender.getTitle());
                    } else {
                        binding.contentTextView.setText(chatMessage.getText());
                    }

                    binding.contentTextView.setTextColor(context.getResources().getColor(R.color.white));
                    // White is set once above and then set again per type, so the final colour is
                    // yellow for type 3 and white for types 0 and 2.
                    if (chatMessage.getMsgType() == 3) {
                        binding.contentTextView.setTextColor(context.getResources().getColor(R.color.colorYellow));
                    } else {
                        binding.contentTextView.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    break;
                case 4:
                    binding.levelTextView.setVisibility(View.GONE);
                    binding.contentTextView.setText(chatMessage.getText());
                    binding.contentTextView.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 5:
                    // For type 5, both branches set the visibility of level, avatar frame and VIP
                    // views explicitly, so a recycled row shows or hides them according to this
                    // message alone. The text colour is the same with or without a sender.
                    UserInfo giftSender = chatMessage.getSender();
                    if (giftSender != null) {
                        binding.levelTextView.setVisibility(View.VISIBLE);
                        binding.levelTextView.setText(String.valueOf(giftSender.getLevel()));
                        binding.avatarFrame.setVisibility(View.VISIBLE);
                        binding.vipView.setVisibility(View.VISIBLE);
                        binding.avatarFrame.setUrl(giftSender.getBorderAvatarUrl(72));
                        binding.contentTextView.setText(giftSender.getName() + ": " + chatMessage.getText());

                        binding.vipView.show(giftSender.getTitle());
                    } else {
                        binding.levelTextView.setVisibility(View.GONE);
                        binding.avatarFrame.setVisibility(View.GONE);
                        binding.vipView.setVisibility(View.GONE);
                        binding.contentTextView.setText(chatMessage.getText());
                    }
                    binding.contentTextView.setTextColor(context.getResources().getColor(R.color.colorTreePoppy));
                    break;
            }
        }
    }

    private class NotifyViewHolder extends RecyclerView.ViewHolder {

        private ItemNotifyBinding binding;
        private Context context;

        NotifyViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            // This holder only fills the single text view of the notify layout; no sender, level
            // or click handling applies to type 4 rows.
            binding = ItemNotifyBinding.bindDefault(itemView);
        }

        public void bindText(String text) {
            binding.textView.setText(text);
        }
    }
}
