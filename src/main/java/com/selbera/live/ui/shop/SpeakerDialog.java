/*
 * Dialog for sending a text through a ChatSendRequest; its hint shows either the user's remaining
 * count or the configured price. showSpeaker opens it for a given user. Each ChatAmountResponse
 * refreshes the hint and that user's amount, so a later showSpeaker starts from the latest count.
 */
package com.selbera.live.ui.shop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selbera.live.activity.EventDialog;
import com.selbera.live.message.cs.chat.ChatSendRequest;
import com.selbera.live.message.event.chat.ChatAmountResponse;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.message.object.UserItem;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.AppPreferences;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakerDialog extends EventDialog {

    public SpeakerDialog(Context context) {
        super(context);
    }

    public SpeakerDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SpeakerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private EditText input;
    private UserItem status;
    /**
     * Starts at -1 and is only written by updateHint.
     */
    private int remainingCount = -1;

    /**
     * A count above zero shows the remaining count; zero or less falls back to the speaker price
     * from the stored AppConfig. For example, 3 gives the remaining-count text with 3, and 0 gives
     * the price text.
     */
    private void updateHint(int remainingCount) {
        this.remainingCount = remainingCount;
        if (this.remainingCount > 0) {
            input.setHint(getContext().getResources().getString(R.string.speaker_remain, remainingCount));
        } else {
            AppConfig appConfig = AppPreferences.getAppConfig(getContext());
            input.setHint(getContext().getResources().getString(R.string.speaker_fee, appConfig.getPriceSpeaker()));
        }
    }

    public void showSpeaker(UserItem status) {
        // show comes first because the first show runs onCreate, which finds input; updating the
        // hint before that would dereference a null field.
        super.show();
        this.status = status;
        updateHint(status.getAmount());
        input.setText("");
        // After 200 ms, a synthetic down and up at the input's top-left corner act as a tap, so
        // the input takes focus as if touched.
        input.postDelayed(new Runnable() {
            @Override
            public void run() {
                input.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                input.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_speaker);
        input = (EditText) findViewById(R.id.et_content);

        findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();

                // Content is trimmed first, so whitespace-only text counts as empty and only
                // triggers the toast.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), R.string.please_enter_content, Toast.LENGTH_SHORT).show();
                } else {
                    // The field is cleared before sending and the dialog stays open; without an
                    // initialized connection the text is dropped.
                    input.setText("");
                    ChatSendRequest request = new ChatSendRequest(0, 6, 0);
                    request.setText(content);


                    if (ConnectionManager.isInitialized()) {
                        ConnectionManager.getInstance().sendMessage(request);
                    }
                }
            }
        });

        findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatAmountResponse response) {
        updateHint(response.getAmount());

        // status is null until showSpeaker has run.
        if (status != null)
            status.setAmount(response.getAmount());
    }
}
