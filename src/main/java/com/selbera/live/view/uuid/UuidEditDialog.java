/*
 * Dialog that lets the user type a new UUID, shows a running character count against 16, and sends
 * it as a UuidUpdateRequest through the inherited sendMessage when Save is pressed. It is meant to
 * be opened with showDialog, which stores the activity used by the keyboard helpers; the view
 * fields exist only after onCreate, which the dialog framework runs during the first show.
 */
package com.selbera.live.view.uuid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selbera.live.activity.EventDialog;
import com.selbera.live.message.cs.request.UuidUpdateRequest;
import com.selbera.live.utils.KeyboardUtils;

import okeelive.com.R;

public class UuidEditDialog extends EventDialog{

    private EditText uuidEditText;
    private TextView countTextView;
    private Button saveButton;

    private Activity activity;

    public UuidEditDialog(Context context) {
        super(context);
    }

    public UuidEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UuidEditDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showDialog(Activity activity) {
        this.activity = activity;
        // super.show() triggers onCreate on first display, so uuidEditText is set before the focus
        // request below.
        super.show();

        uuidEditText.requestFocus();
        KeyboardUtils.showKeyboard(this.activity, this.getCurrentFocus());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_uuid);

        uuidEditText = (EditText)findViewById(R.id.uuidEditText);
        countTextView = (TextView)findViewById(R.id.countTextView);
        saveButton = (Button)findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UuidUpdateRequest request = new UuidUpdateRequest();
                // The text is sent as typed, with no trimming or length check in this listener.
                request.setNewUuid(uuidEditText.getText().toString());

                sendMessage(request);
            }
        });

        uuidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the count; the 16 is a label and does not limit input in this
                // code.
                countTextView.setText(s.toString().length() + "/16");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // Hides the keyboard when a listener is registered, not when the dialog is later
        // cancelled; activity is whatever showDialog stored, and null before it was called.
        KeyboardUtils.hideKeyboard(activity);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        KeyboardUtils.hideKeyboard(activity);
    }
}
