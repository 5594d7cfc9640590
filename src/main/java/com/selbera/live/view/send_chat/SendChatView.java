/*
 * Provides the chat input bar. On send, it trims the text and sends a ChatSendRequest through the
 * ConnectionManager singleton. It then hands the host a TempMessageResponse holding a locally
 * built ChatMessage with the same tmp id, without waiting for a reply. loadData must set the
 * conversation id and type first, or both stay at their default of 0. Each send also posts a
 * ConversationIdHolder on the default EventBus and then clears the field.
 */
package com.selbera.live.view.send_chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.SendChatBinding;
import com.selbera.live.message.cs.chat.ChatSendRequest;
import com.selbera.live.message.event.chat.ConversationIdHolder;
import com.selbera.live.message.event.chat.TempMessageResponse;
import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.message.object.UserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.AnalyticsUtils;

import org.greenrobot.eventbus.EventBus;

public class SendChatView extends LinearLayout {

    private SendChatBinding mBinding;

    private SendChatCallback onSendChatCallback;

    /**
     * A per-view counter incremented before each send, so the first message uses 1. The same value
     * goes on both the request and the temporary message.
     */
    private int mTmpId = 0;

    private int mConId, mConType;

    private UserInfo mUserInfo;

    public SendChatView(Context context) {
        super(context);
        init(context);
    }

    public SendChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The user summary is read once here and becomes the sender of every local message from
        // this view.
        mUserInfo = UserSession.getUserSummary(context);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = SendChatBinding.inflate(inflater, this, true);

        mBinding.sendChatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button","Send_message_chat");
                // Whitespace-only input sends nothing, but the analytics event above is logged on
                // every click.
                if (!TextUtils.isEmpty(mBinding.contentTextView.getText().toString().trim())) {
                    mTmpId++;
                    ChatSendRequest chatSendRequest = new ChatSendRequest(mConId, mConType, 0);
                    chatSendRequest.setTmpId(mTmpId);
                    chatSendRequest.setText(mBinding.contentTextView.getText().toString().trim());
                    ConnectionManager.getInstance().sendMessage(chatSendRequest);

                    // This local copy carries the request's tmp id and conversation id, with a
                    // timestamp taken now on the device.
                    TempMessageResponse chatSentResponse = new TempMessageResponse();
                    chatSentResponse.setTmpId(mTmpId);
                    chatSentResponse.setTmpId(chatSendRequest.getTmpId());
                    chatSentResponse.setConId(mConId);
                    ChatMessage cm = new ChatMessage();
                    cm.setCreated(System.currentTimeMillis());
                    cm.setSender(mUserInfo);
                    cm.setMsgType(0);
                    cm.setDeliveryStatus(1);
                    cm.setText(mBinding.contentTextView.getText().toString().trim());
                    cm.setReadStatus(mTmpId);
                    chatSentResponse.setChatMessage(cm);

                    if (onSendChatCallback != null) {
                        onSendChatCallback.onChatSent(chatSentResponse);
                    }

                    // Posted after the host callback, so any EventBus subscriber to
                    // ConversationIdHolder hears about it after the host has the temporary
                    // message.
                    ConversationIdHolder object = new ConversationIdHolder();
                    object.setConId(mConId);
                    EventBus.getDefault().post(object);

                    // The field is cleared last, after both reads of its text above.
                    mBinding.contentTextView.setText("");
                }
            }
        });
    }

    /**
     * Can be called again to point the same view at another conversation; mTmpId keeps counting
     * across conversations.
     */
    public void loadData(int conId, int conType) {
        mConId = conId;
        mConType = conType;
    }

    public void setOnSendChatCallback(SendChatCallback onSendChatCallback) {
        this.onSendChatCallback = onSendChatCallback;
    }

    public interface SendChatCallback {
        void onChatSent(TempMessageResponse chatSentResponse);
    }
}
