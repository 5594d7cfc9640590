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

import okeelive.com.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one conversation's messages and pages in older ones while scrolling. Server replies arrive
 * as bus events on the main thread, and each handler below updates the adapter.
 */
public class ChatDetailsFragment extends EventFragment {

    private FragmentChatDetailsBinding binding;
    private ChatDetailsAdapter adapter;

    private String conversationName;

    /**
     * Paging cursor. It starts from the argument and is then moved to the last message of each
     * reversed page, so the next request continues from there.
     */
    private long minCreated;
    private int conId;
    private int conType;
    private int chatType;

    private LinearLayoutManager layoutManager;

    /**
     * loadingMore lets only one page request be in flight at a time. hasMore becomes false once a
     * page comes back null or empty, which stops paging.
     */
    private boolean loadingMore;
    private boolean hasMore = true;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Paging fires when the last visible position is within this many rows of the first. With
     * first 10 it fires at last 15 or below.
     */
    private int preloadThreshold = 5;

    /**
     * These keys are read back in onCreateView, so a key must be renamed in both places.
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
        layoutManager.b(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatDetailsAdapter(getContext(), conType, conId);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (hasMore) {
                    lastVisiblePosition = layoutManager.E();
                    firstVisiblePosition = layoutManager.m();

                    // The null entry is a placeholder row. The messages handler removes it through
                    // removeLoadingItem while loadingMore is still set.
                    if (!loadingMore && (lastVisiblePosition <= (firstVisiblePosition + preloadThreshold))) {
                        loadingMore = true;
                        adapter.addItem(null);
                        loadMessages(minCreated);
                    }
                }
            }
        });

        // A chatType of 1 shows the accept/block bar instead of the send box. A successful
        // ConversationActionResponse swaps them back.
        if (chatType == 1) {
            binding.acceptChatView.setVisibility(View.VISIBLE);
            binding.sendChatView.setVisibility(View.GONE);
        } else {
            binding.acceptChatView.setVisibility(View.GONE);
            binding.sendChatView.setVisibility(View.VISIBLE);
        }

        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConUpdateRequest request = new ConUpdateRequest();
                request.c(1);
                request.a(conId);
                request.b(conType);
                request.a(conId);
                sendMessage(request);
                adapter.refreshAll();
            }
        });

        binding.blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConUpdateRequest request = new ConUpdateRequest();
                request.c(0);
                request.a(conId);
                request.b(conType);
                request.a(conId);
                sendMessage(request);
                adapter.refreshAll();
            }
        });

        // The first page uses the cursor passed in. ConversationAdapter passes 0, which takes the
        // zero-cursor branch of loadMessages.
        loadMessages(minCreated);

        binding.sendChatView.loadData(conId, conType);
        binding.sendChatView.setOnSendChatCallback(new SendChatView.SendChatCallback() {
            @Override
            public void onChatSent(TempMessageResponse response) {
                // This mirrors the TempMessageResponse handler, so keep the two in step.
                if (response.c() != null) {
                    if (response.c().f() == 0) {
                        response.c().b(3);
                    }
                    adapter.replaceMessage(response.c(), response.b());

                    if (response.c().f() == 1) {
                        scrollToTop();
                    }
                }
            }
        });

        d.a.a.a.b_2.a(getActivity(), new d.a.a.a.c_2() {
            @Override
            public void a(boolean isConnected) {
                if (isConnected) {
                    scrollToTop();
                }
            }
        });

        return view;
    }

    private void scrollToTop() {
        binding.recyclerView.scrollToPosition(0);
    }

    /**
     * Nothing is sent before ConnectionManager is initialized. A zero cursor is sent with flag 1
     * and any other cursor with 0. Each request asks for up to 20 messages.
     */
    private void loadMessages(long modified) {
        if (ConnectionManager.isInitialized()) {
            ConSyncRequest request = new ConSyncRequest();

            request.a(conId);
            request.b(conType);
            if (modified == 0) {
                request.c(1);
            } else {
                request.c(0);
            }
            request.a(modified);
            request.d(20);

            ConnectionManager.getInstance().sendMessage(request);

            Logs.print("loadAll modified = " + modified);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationActionResponse response) {
        adapter.dismissLoading();
        // On success a b() of 1 swaps the accept bar for the send box. Any other code shows the
        // server text.
        if (response.d() == 0) {
            if (response.b() == 1) {
                binding.sendChatView.setVisibility(View.VISIBLE);
                binding.acceptChatView.setVisibility(View.GONE);
            }
        } else {
            DialogUtils.showDialog(getContext(), response.e());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatOkResponse response) {
        if (response.d() == 0) {
            adapter.clearMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatDeleteResponse response) {
        adapter.dismissLoading();
        if (response.d() == 0) {
            adapter.resetItems();
            DialogUtils.showSuccessDialog(getContext());
        } else {
            DialogUtils.showDialog(getContext(), response.e());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatMessagesResponse response) {
        if (response.d() == 0) {
            if (response.c() != null) {
                // The page is reversed before the cursor is read. For a page of 20, minCreated
                // then comes from element 19 of the reversed list.
                Collections.reverse(response.c());
            }

            // A b() of 0 replaces the list instead of appending to it, and the view jumps to
            // position 0.
            if (response.b() == 0) {
                adapter.clearMessages();
            }

            if (response.c() != null && response.c().size() > 0) {
                minCreated = response.c().get(response.c().size() - 1).e();
            }

            if (response.b() == 0) {
                scrollToTop();
            }

            // The placeholder is removed before the new rows are added, so it never sits between
            // two pages.
            if (loadingMore) {
                adapter.removeLoadingItem();
            }
            if (response.c() != null && response.c().size() > 0) {
                adapter.addMessages(response.c());
            } else {
                hasMore = false;
            }

            loadingMore = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TempMessageResponse response) {
        if (response.d() == 0) {
            if (response.c() != null) {
                if (response.c().f() == 0) {
                    response.c().b(3);
                }
                adapter.replaceMessage(response.c(), response.b());

                if (response.c().f() == 1) {
                    scrollToTop();
                }
            }
        } else {
            DialogUtils.showDialog(getContext(), response.e());
        }
    }

    /**
     * Only messages for this conId are shown. The id is then posted on the bus, and the delete
     * request is sent only while the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageResponse response) {
        if (response.f() != null) {
            if (response.c() == 0) {
                if (response.b() == conId) {
                    adapter.appendItem(response.f());

                    if (layoutManager.l() == 0) {
                        scrollToTop();
                    }

                    ConversationIdHolder idHolder = new ConversationIdHolder();
                    idHolder.setConId(conId);
                    EventBus.getDefault().c(idHolder);

                    if (isAdded()) {
                        ConDeleteRequest deleteRequest = new ConDeleteRequest();
                        deleteRequest.a(conId);
                        deleteRequest.b(conType);
                        sendMessage(deleteRequest);
                    }
                }
            }
        }
    }
}
