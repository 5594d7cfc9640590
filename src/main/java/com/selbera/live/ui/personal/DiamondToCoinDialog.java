/*
 * Lets the user enter a number of diamonds to convert into coins and sends it as a DiamondRequest.
 * While the user types, a live preview shows the coins to be received, using a per-diamond price
 * from the app config or 1000 if that config value is not positive. Once the request is sent, a
 * progress dialog shows until a ClosedResponse event arrives. That event swaps the input panel for
 * a result panel holding either a success text or the server's message.
 */
package com.selbera.live.ui.personal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selbera.live.activity.EventDialog;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.cs.request.DiamondRequest;
import com.selbera.live.message.event2.ClosedResponse;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ThousandsTextWatcher;
import com.selbera.live.view.TimeoutProgressDialog;
import com.selbera.live.view.ToastUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiamondToCoinDialog extends EventDialog {

    public DiamondToCoinDialog(Context context) {
        super(context);
    }

    public DiamondToCoinDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DiamondToCoinDialog(Context context, boolean cancelable,
        OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TimeoutProgressDialog loadingDialog;
    private View coinInputView;
    private View coinResultView;
    private TextView messageView;
    private EditText coinInput;
    private TextView diamondCountView;
    private float rate;
    /**
     * Coins paid per diamond; the default of 1000 stays unless the app config gives a positive
     * value.
     */
    private int coinPerDiamond = 1000;
    private TextView coinReceivedView;
    private TextView oneDiamondView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_diamond_to_coin);
        coinInput = findViewById(R.id.numCoinTransferEditText);
        diamondCountView = findViewById(R.id.numDiamondTextView);
        coinInputView = findViewById(R.id.transferCoinView1);
        coinResultView = findViewById(R.id.transferCoinView3);
        messageView = findViewById(R.id.messageTextView);
        coinReceivedView = findViewById(R.id.coinReceivedTextView);
        oneDiamondView = findViewById(R.id.oneDiamondToCoinTextView);

        // A zero or negative configured price is ignored, and in that case the displayed
        // per-diamond label is left as the layout set it.
        if(AppPreferences.getAppConfig(getContext()).getPriceCoinPerDiamondTransfer() > 0) {
            coinPerDiamond = AppPreferences.getAppConfig(getContext()).getPriceCoinPerDiamondTransfer();
            oneDiamondView.setText(FormatUtils.formatWithCommas(coinPerDiamond));
        }

        rate = AppPreferences.getMoneyTransferTax(getContext());
        // the stored value is replaced by a fixed rate
        rate = 5;
        // A zero rate hides the preview; otherwise a preview watcher and a thousands-grouping
        // watcher are attached to the input.
        if (rate == 0) {
            coinReceivedView.setVisibility(View.GONE);
        } else {
            coinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Commas are stripped before parsing so grouped input such as "1,500"
                        // reads as 1500; with the default price the preview then shows 1500 × 1000
                        // = 1,500,000.
                        String text = coinInput.getText().toString().replaceAll(",", "").trim();
                        // Empty input returns early and leaves the last preview text in place.
                        if (text.length() == 0) {
                            return;
                        }
                        long coin = Long.parseLong(text);
                        // A negative number and any text that is not a number both end in the
                        // catch block, which shows the invalid-amount string instead of a preview.
                        if (coin < 0) {
                            throw new Exception();
                        }
                        coinReceivedView
                            .setText(FormatUtils.formatWithCommas(Long.parseLong(text) * coinPerDiamond));
                    } catch (Exception e) {
                        coinReceivedView.setText(getContext().getString(R.string.invalid_money));
                    }
                }
            });
            coinInput.addTextChangedListener(new ThousandsTextWatcher(coinInput));
        }

        loadingDialog = new TimeoutProgressDialog(getContext());
        diamondCountView.setText(FormatUtils.formatWithCommas(UserSession.getDiamond()));

        coinInputView.setVisibility(View.VISIBLE);
        coinResultView.setVisibility(View.GONE);
        findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast; text that cannot be parsed shows a toast and
                // sends nothing. Otherwise the parsed number is sent as the diamond count and the
                // progress dialog is shown.
                if (TextUtils.isEmpty(coinInput.getText())) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.please_enter_coin));
                } else {
                    DiamondRequest request = new DiamondRequest();
                    try {
                        request.setDiamond(Long.parseLong(coinInput.getText().toString().replaceAll(",", "").trim()));
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(getContext(), getContext().getString(R.string.invalid_money));
                        return;
                    }
                    sendMessage(request);
                    loadingDialog.show();
                }
            }
        });
        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClosedResponse response) {
        loadingDialog.dismiss();
        coinInputView.setVisibility(View.GONE);
        coinResultView.setVisibility(View.VISIBLE);
        if (response.getStatus() == 0) {
            messageView.setText(getContext().getString(R.string.successful_transaction));
        } else {
            messageView.setText(response.getMsg());
        }
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
