/*
 * Shows one conversation's messages in a RecyclerView laid out in reverse, and pages in older
 * messages as the user scrolls. Requests go out through ConnectionManager as ConSyncRequest, and
 * results come back as EventBus events handled on the main thread. The scroll listener and the
 * ChatMessagesResponse handler share minCreated, loadingMore and hasMore. The listener adds a null
 * placeholder row and asks for a page; the handler removes that row, appends the page and moves
 * minCreated on.
 */
package com.selbera.live.ui.chat_details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvador.view.log.Logs;
import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.FragmentChatDetailsBinding;
import com.selbera.live.message.event.chat.ChatDeleteResponse;
import com.selbera.live.message.event.chat.ChatMessagesResponse;
import com.selbera.live.message.event.chat.ChatOkResponse;
import com.selbera.live.message.event.chat.ConversationActionResponse;
import com.selbera.live.message.event.chat.ConversationIdHolder;
import com.selbera.live.message.event.chat.ConversationMessageResponse;
import com.selbera.live.message.event.chat.TempMessageResponse;
import com.selbera.live.message.cs.chat.ConDeleteRequest;
import com.selbera.live.message.cs.chat.ConSyncRequest;
import com.selbera.live.message.cs.chat.ConUpdateRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.view.DialogUtils;
import com.selbera.live.view.send_chat.SendChatView;

import java.util.Collections;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okeelive.com.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatDetailsFragment extends EventFragment {

    private FragmentChatDetailsBinding binding;
    private ChatDetailsAdapter adapter;

    private String conversationName;

    /**
     * Paging cursor passed to ConSyncRequest.setModified. It starts as the min_created argument
     * and, after each non-empty page, becomes getCreated() of the last message of the reversed
     * page.
     */
    private long minCreated;
    private int conId;
    private int conType;
    private int chatType;

    private LinearLayoutManager layoutManager;

    /**
     * True from the moment the scroll listener adds the placeholder until a ChatMessagesResponse
     * arrives, so scrolling keeps at most one page request outstanding.
     */
    private boolean loadingMore;
    /**
     * Cleared for good when a successful page comes back null or empty; after that the scroll
     * listener does nothing.
     */
    private boolean hasMore = true;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int preloadThreshold = 5;

    /**
     * The keys written here must match the ones onCreateView reads back; a missing key reads as 0
     * or null.
     */
    public static ChatDetailsFragment newInstance(String name, int conType, int conId, long minCreated, int chatType) {

        ChatDetailsFragment fragment = new ChatDetailsFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("con_type", conType);
        args.putInt("con_id", conId);
        args.putLong("min_created", minCreated);
        args.putInt("chat_type", chatType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_details, container, false);

        binding = FragmentChatDetailsBinding.bind(view);
        conversationName = getArguments().getString("name");
        conType = getArguments().getInt("con_type");
        conId = getArguments().getInt("con_id");
        minCreated = getArguments().getLong("min_created");
        chatType = getArguments().getInt("chat_type");

        layoutManager = new LinearLayoutManager(getContext());
        // With reverse layout, adapter position 0 is drawn at the bottom and higher positions
        // stack upward, so the end of the list sits at the top of the screen.
        layoutManager.setReverseLayout(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatDetailsAdapter(getContext(), conType, conId);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (hasMore) {
                    // lastVisiblePosition receives the item count and firstVisiblePosition the
                    // highest visible index. With 40 rows and row 35 in view, 40 <= 35 + 5 holds
                    // and a page is requested; with row 34 in view, 40 <= 39 fails.
                    lastVisiblePosition = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    // The null entry is a placeholder row. The messages handler removes it through
                    // removeLastMessage while loadingMore is still set.
                    if (!loadingMore && (lastVisiblePosition <= (firstVisiblePosition + preloadThreshold))) {
                        loadingMore = true;
                        adapter.appendMessage(null);
                        loadMessages(minCreated);
                    }
                }
            }
        });

        // A chat type of 1 shows the accept and block bar in place of the send box; a
        // ConversationActionResponse can later swap them.
        if (chatType == 1) {
            binding.acceptChatView.setVisibility(View.VISIBLE);
            binding.sendChatView.setVisibility(View.GONE);
        } else {
            binding.acceptChatView.setVisibility(View.GONE);
            binding.sendChatView.setVisibility(View.VISIBLE);
        }

        // Accept and block differ only in the action sent, 1 for accept and 0 for block.
        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConUpdateRequest request = new ConUpdateRequest();
                request.setAction(1);
                request.setConId(conId);
                request.setConType(conType);
                request.setConId(conId);
                sendMessage(request);
                adapter.notifyDataSetChanged();
            }
        });

        binding.blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConUpdateRequest request = new ConUpdateRequest();
                request.setAction(0);
                request.setConId(conId);
                request.setConType(conType);
                request.setConId(conId);
                sendMessage(request);
                adapter.notifyDataSetChanged();
            }
        });

        loadMessages(minCreated);

        binding.sendChatView.loadData(conId, conType);
        // A delivery status of 0 is rewritten to 3 before insertMessage, and the list jumps to
        // position 0 only for status 1; the TempMessageResponse handler applies the same two
        // rules.
        binding.sendChatView.setOnSendChatCallback(new SendChatView.SendChatCallback() {
            @Override
            public void onChatSent(TempMessageResponse response) {
                if (response.getChatMessage() != null) {
                    if (response.getChatMessage().getDeliveryStatus() == 0) {
                        response.getChatMessage().setDeliveryStatus(3);
                    }
                    adapter.insertMessage(response.getChatMessage(), response.getTmpId());

                    if (response.getChatMessage().getDeliveryStatus() == 1) {
                        scrollToTop();
                    }
                }
            }
        });

        // The listener's parameter is the keyboard's visibility; when the keyboard opens, the list
        // returns to position 0 so the bottom row stays in view.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isConnected) {
                if (isConnected) {
                    scrollToTop();
                }
            }
        });

        return view;
    }

    /**
     * Position 0 is the bottom row under the reverse layout.
     */
    private void scrollToTop() {
        binding.recyclerView.scrollToPosition(0);
    }

    /**
     * When ConnectionManager is not initialized, nothing is sent; if the scroll listener made the
     * call, loadingMore and the placeholder stay until some ChatMessagesResponse arrives.
     */
    private void loadMessages(long modified) {
        if (ConnectionManager.isInitialized()) {
            ConSyncRequest request = new ConSyncRequest();

            request.setConId(conId);
            request.setConType(conType);
            // Example: modified 0 sends action 1, while a cursor such as 1500 sends action 0 with
            // modified 1500; each request asks for 20 messages.
            if (modified == 0) {
                request.setAction(1);
            } else {
                request.setAction(0);
            }
            request.setModified(modified);
            request.setPageSize(20);

            ConnectionManager.getInstance().sendMessage(request);

            Logs.print("loadAll modified = " + modified);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationActionResponse response) {
        adapter.hideLoading();
        // On success a getAction() of 1 swaps the accept bar for the send box. Any other code shows the
        // server text.
        if (response.getStatus() == 0) {
            if (response.getAction() == 1) {
                binding.sendChatView.setVisibility(View.VISIBLE);
                binding.acceptChatView.setVisibility(View.GONE);
            }
        } else {
            DialogUtils.showDialog(getContext(), response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatOkResponse response) {
        if (response.getStatus() == 0) {
            adapter.clearMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatDeleteResponse response) {
        adapter.hideLoading();
        if (response.getStatus() == 0) {
            adapter.deleteLongPressedMessage();
            DialogUtils.showSuccessDialog(getContext());
        } else {
            DialogUtils.showDialog(getContext(), response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatMessagesResponse response) {
        if (response.getStatus() == 0) {
            if (response.getChatMessages() != null) {
                // The list is reversed in place before minCreated is read, so the cursor comes
                // from the message that ends up last after reversal.
                Collections.reverse(response.getChatMessages());
            }

            // A getModified() of 0 replaces the list instead of appending to it, and the view jumps to
            // position 0.
            if (response.getModified() == 0) {
                adapter.clearMessages();
            }

            if (response.getChatMessages() != null && response.getChatMessages().size() > 0) {
                minCreated = response.getChatMessages().get(response.getChatMessages().size() - 1).getCreated();
            }

            if (response.getModified() == 0) {
                scrollToTop();
            }

            // The placeholder is removed before the page is appended, so it doesn't end up between
            // old and new rows; this relies on it still being the last row.
            if (loadingMore) {
                adapter.removeLastMessage();
            }
            if (response.getChatMessages() != null && response.getChatMessages().size() > 0) {
                adapter.appendMessages(response.getChatMessages());
            } else {
                // A replace that returns nothing also lands here, so an empty first load stops
                // paging as well.
                hasMore = false;
            }

            loadingMore = false;
        } else if (loadingMore) {
            adapter.removeLastMessage();
            loadingMore = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TempMessageResponse response) {
        if (response.getStatus() == 0) {
            if (response.getChatMessage() != null) {
                if (response.getChatMessage().getDeliveryStatus() == 0) {
                    response.getChatMessage().setDeliveryStatus(3);
                }
                adapter.insertMessage(response.getChatMessage(), response.getTmpId());

                if (response.getChatMessage().getDeliveryStatus() == 1) {
                    scrollToTop();
                }
            }
        } else {
            DialogUtils.showDialog(getContext(), response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageResponse response) {
        // Only messages with conType 0 and this fragment's conId are taken. The list follows the
        // new row only if position 0 was already visible, so a user reading older messages stays
        // where they are.
        if (response.getChatMessage() != null) {
            if (response.getConType() == 0) {
                if (response.getConId() == conId) {
                    adapter.prependMessage(response.getChatMessage());

                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        scrollToTop();
                    }

                    // The conId is posted on the bus to other subscribers, and the
                    // ConDeleteRequest goes out only while the fragment is still attached.
                    ConversationIdHolder idHolder = new ConversationIdHolder();
                    idHolder.setConId(conId);
                    EventBus.getDefault().post(idHolder);

                    if (isAdded()) {
                        ConDeleteRequest deleteRequest = new ConDeleteRequest();
                        deleteRequest.setConId(conId);
                        deleteRequest.setConType(conType);
                        sendMessage(deleteRequest);
                    }
                }
            }
        }
    }
}
