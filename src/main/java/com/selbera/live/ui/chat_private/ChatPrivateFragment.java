/*
 * Shows one chat type's conversation list, paged from the server through ConnectionManager and
 * kept current by EventBus responses handled on the main thread. newInstance stores the chat type
 * in the arguments, and onCreateView reads it back and builds the adapter. loadIfNeeded or a pull
 * to refresh then sends a request with a modified value of 0. Each ChatConversationsResponse for
 * this chat type replaces or extends the list and records the last item's modified value, which
 * onMoreAsked sends back as the cursor for the next page. Other responses add, remove or mark
 * conversations, or show a toast after a server action.
 */
package com.selbera.live.ui.chat_private;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvador.view.log.Logs;
import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.chat.MsgModifiedRequest;
import com.selbera.live.message.event.chat.ChatAckResponse;
import com.selbera.live.message.event.chat.ChatConversationsResponse;
import com.selbera.live.message.event.chat.ChatOkResponse;
import com.selbera.live.message.event.chat.ConversationActionResponse;
import com.selbera.live.message.event.chat.ConversationIdHolder;
import com.selbera.live.message.event.chat.ConversationMessageResponse;
import com.selbera.live.message.event.chat.TempMessageResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.view.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPrivateFragment extends BaseListFragment {
    /**
     * Modified value of the last conversation in the newest page, sent as the cursor when more
     * items are asked for; while it is still 0, asking for more repeats the refresh request.
     */
    private long lastMessageId;

    public static ChatPrivateFragment newInstance(int chatType) {
        ChatPrivateFragment fragment = new ChatPrivateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chat_type", chatType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ConversationAdapter adapter;
    private int chatType;

    /**
     * Sends nothing when ConnectionManager is not initialized, so the list stays as it is. A
     * messageId of 0 uses action 1, the same request onRefresh sends; any other value uses action
     * 0 with that value as the modified cursor.
     */
    private void requestHistory(long messageId) {
        if (ConnectionManager.isInitialized()) {
            MsgModifiedRequest request = new MsgModifiedRequest();
            request.setChatType(chatType);
            request.setModified(messageId);
            if (messageId == 0)
                request.setAction(1);
            else
                request.setAction(0);

            ConnectionManager.getInstance().sendMessage(request);
        }
    }

    @Override
    public void onRefresh() {
        requestHistory(0);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Returns the field built in onCreateView, so it is null until this fragment's view has
        // been created.
        return adapter;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLinearLayoutManager();
    }

    protected LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Set in onCreateView, so the first loadIfNeeded call after a view is created loads the list
     * once; later calls do nothing until the view is created again.
     */
    private boolean needsReload = false;

    public void loadIfNeeded() {
        if (needsReload) {
            needsReload = false;
            requestHistory(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new ConversationAdapter(getContext());
        chatType = getArguments().getInt("chat_type");
        needsReload = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationActionResponse response) {
        adapter.hideLoading();
        // hideLoading runs for every response, but the list only changes on status 0 with a
        // conversation present.
        if (response.getStatus() == 0) {
            if (response.getChatConversation() != null) {
                // action 1 moves the conversation into chat type 0, action 0 into chat type 1
                if (response.getAction() == 1) {
                    if (chatType == 0)
                        adapter.addConversation(response.getChatConversation(), false);
                    else if (chatType == 1)
                        adapter.removeConversation(response.getChatConversation());
                } else if (response.getAction() == 0) {
                    if (chatType == 1)
                        adapter.addConversation(response.getChatConversation(), false);
                    else if (chatType == 0)
                        adapter.removeConversation(response.getChatConversation());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatAckResponse response) {
        adapter.hideLoading();

        // Status 0 shows the generic success toast; any other status shows the message text from
        // the server.
        if (response.getStatus() == 0) {
            ToastUtils.showSuccessToast(getContext());
        } else {
            ToastUtils.showToast(getContext(), response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatOkResponse response) {
        adapter.hideLoading();

        if (response.getStatus() == 0) {
            // Unlike ChatAckResponse, a successful ChatOkResponse also empties this list.
            adapter.clearConversations();
            ToastUtils.showSuccessToast(getContext());
        } else {
            ToastUtils.showToast(getContext(), response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatConversationsResponse response) {
        setupAdapter();

        // Failed responses and pages for another chat type are ignored, so each list only takes
        // its own pages.
        if (response.getStatus() == 0 && response.getChatType() == chatType) {
            // A modified value of 0 answers a requestHistory(0) call, so the list is replaced
            // rather than extended.
            if (response.getModified() == 0)
                adapter.clearConversations();

            if (response.getChatConversations() != null && response.getChatConversations().size() > 0) {
                // The last item's modified value becomes the next cursor; a null or empty page
                // keeps the previous cursor.
                lastMessageId = response.getChatConversations().get(response.getChatConversations().size() - 1).getModified();
            }

            // A page of 10 or more items keeps the load-more spinner, so more can be asked for; a
            // page of 7 hides it and paging stops.
            if (response.getChatConversations() != null && response.getChatConversations().size() >= 10) {
                recyclerView.showMoreProgress();
            } else {
                recyclerView.hideMoreProgress();
            }


            adapter.addConversations(response.getChatConversations());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TempMessageResponse response) {
        // Only successful temp messages whose conversation has this chat type are added, with
        // false as the second argument.
        if (response.getStatus() == 0 && response.getChatConversation() != null && response.getChatConversation().getChatType() == chatType) {
            Logs.print("scMessage nhan duoc  = "+response.getChatConversation().getText()+" chat message = "+ response.getChatMessage().getText());
            setupAdapter();
            adapter.addConversation(response.getChatConversation(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageResponse response) {
        setupAdapter();
        // Unlike the temp message path, no status is checked, and true is passed to
        // addConversation.
        if (response.getChatConversation() != null && response.getChatConversation().getChatType() == chatType)
            adapter.addConversation(response.getChatConversation(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationIdHolder holder) {
        setupAdapter();
        // The conversation id is marked without a chat type check.
        adapter.markAsRead(holder.getConId());
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforePosition, int maxLastVisiblePosition) {
        setupAdapter();
        // Asks for the page after lastMessageId; the three counts passed in are not used.
        requestHistory(lastMessageId);
    }
}
