/*
 * Runs a three-step coin transfer dialog. Step 1 takes an amount and shows the session's coin
 * balance, step 2 asks for confirmation, and step 3 shows the server's result. showForUser sets
 * the target name and id and resets to step 1. The transfer button sends a SendCoinRequest and
 * shows a loading dialog; a CancelResponse from the event bus closes it and moves to step 3. When
 * the stored transfer tax is nonzero, a watcher keeps a hint updated as the amount is typed.
 */
package com.selbera.live.ui.personal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.selbera.live.activity.EventDialog;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.cs.request.SendCoinRequest;
import com.selbera.live.message.event2.CancelResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ThousandsTextWatcher;
import com.selbera.live.view.TimeoutProgressDialog;
import com.selbera.live.view.ToastUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferCoinDialog extends EventDialog {
    private EditText amountEdit;
    private TextView coinTextView;
    private TextView nameTextView;
    private TextView messageTextView;
    private TextView transferAmountTextView;
    private TextView hintTextView;
    private TextView hintTextView2;
    private TextView idTextView;
    /**
     * The three step views are switched by showForUser, the confirm button and onMessageEvent.
     */
    private View step1View;
    private View step2View;
    private View step3View;
    private View rootView;
    private TimeoutProgressDialog loadingDialog;
    private DetailUserInfo recipient;
    /**
     * Percentage read from preferences in onCreate. A value of 0 hides both hint views and skips
     * adding the text watchers.
     */
    private float coinRate;

    /**
     * Target user id set by showForUser and sent as the request's to id.
     */
    private int userId;
    private Activity activity;

    public TransferCoinDialog(Context context, int theme) {
        super(context, theme);
    }

    public TransferCoinDialog(Context context) {
        super(context);
    }

    protected TransferCoinDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * super.show() must come first, because the dialog's onCreate finds all the views on the first
     * show; setting the texts before it would hit null fields. The amount is cleared and step 1
     * shown so each call starts fresh.
     */
    public void showForUser(Activity activity, String name, int userId) {
        this.activity = activity;
        this.userId = userId;
        super.show();

        nameTextView.setText(name);
        amountEdit.setText("");
        idTextView.setText(String.valueOf(userId));

        step1View.setVisibility(View.VISIBLE);
        step2View.setVisibility(View.GONE);
        step3View.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_tranfer_coin);
        amountEdit = (EditText) findViewById(R.id.numCoinTransferEditText);
        coinTextView = (TextView) findViewById(R.id.numCoinTextView);
        step1View = findViewById(R.id.transferCoinView1);
        step2View = findViewById(R.id.transferCoinView2);
        step3View = findViewById(R.id.transferCoinView3);
        rootView = findViewById(R.id.rootView);
        nameTextView = (TextView) findViewById(R.id.nameTextView);
        idTextView = (TextView) findViewById(R.id.idTextView);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        transferAmountTextView = (TextView) findViewById(R.id.numCoinTransferTextView);
        hintTextView = (TextView) findViewById(R.id.text_transfer_hint);
        hintTextView2 = (TextView) findViewById(R.id.text_transfer_hint2);

        coinRate = AppPreferences.getMoneyTransferTax(getContext());
        if (coinRate == 0) {
            hintTextView.setVisibility(View.GONE);
            hintTextView2.setVisibility(View.GONE);
        } else {
            // The hint starts with an amount of "0" until the user types.
            hintTextView.setText(getContext().getString(R.string.text_transfer_hint, coinRate, "0"));
            amountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Commas are stripped before parsing, so grouped input such as "1,500"
                        // parses as 1500. Empty text resets the hint to "0".
                        String str = amountEdit.getText().toString().replaceAll(",", "").trim();
                        if(str.length() == 0) {
                            hintTextView.setText(getContext().getString(R.string.text_transfer_hint, coinRate, "0"));
                        } else {
                            // Non-numeric or out-of-range text throws NumberFormatException, and a
                            // negative value throws explicitly; both land in the catch and show
                            // the invalid-money text. For example, an amount of 1500 at rate 5
                            // gives (long)(1500 * 5 / 100.0) = 75 in the hint.
                            long amount = Long.parseLong(str);
                            if (amount < 0) {
                                throw new Exception();
                            }
                            hintTextView.setText(getContext().getString(R.string.text_transfer_hint, coinRate, FormatUtils.formatWithCommas((long) (amount * coinRate / 100.0F))));
                        }
                    } catch (Exception ex) {
                        hintTextView.setText(getContext().getString(R.string.invalid_money));
                    }
                }
            });
            // Added after the hint watcher, so on each edit the hint watcher is notified first.
            amountEdit.addTextChangedListener(new ThousandsTextWatcher(amountEdit));
        }


        loadingDialog = new TimeoutProgressDialog(getContext());
        recipient = UserSession.loadUserInfo(getContext());
        // The balance is taken from the session once, when the dialog is created.
        coinTextView.setText(FormatUtils.formatWithCommas(UserSession.getCoin()));
        step1View.setVisibility(View.VISIBLE);
        step2View.setVisibility(View.GONE);
        step3View.setVisibility(View.GONE);

        findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, and parsing waits for the transfer button. The
                // step-1 hint text is copied into step 2's hint so the confirmation shows the same
                // figure.
                if (TextUtils.isEmpty(amountEdit.getText())) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.please_enter_coin));
                } else {
                    step1View.setVisibility(View.GONE);
                    step2View.setVisibility(View.VISIBLE);
                    hintTextView2.setText(hintTextView.getText());
                    transferAmountTextView.setText(amountEdit.getText().toString());
                }
            }
        });

        // Commas are stripped as in the hint watcher. A parse failure shows a toast and returns
        // before anything is sent or the loading dialog appears.
        findViewById(R.id.transferButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendCoinRequest request = new SendCoinRequest();
                try {
                    request.setCoin(Long.parseLong(amountEdit.getText().toString().replaceAll(",", "").trim()));
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.invalid_money));
                    return;
                }
                request.setToId(userId);
                sendMessage(request);
                loadingDialog.show();
            }
        });

        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Any CancelResponse received while the dialog is registered ends the wait. Status 0 shows the
     * success text, and any other status shows the server's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancelResponse event) {
        loadingDialog.dismiss();
        step2View.setVisibility(View.GONE);
        step3View.setVisibility(View.VISIBLE);

        if (event.getStatus() == 0) {
            messageTextView.setText(getContext().getString(R.string.successful_transaction));
        } else {
            messageTextView.setText(event.getMsg());
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
