/*
 * Collects a free-text reason and one radio choice, builds a BanRequest for a stored room and
 * user, sends it through the inherited sendMessage, and closes. onCreate inflates the layout and
 * wires the OK and Cancel buttons. showBlockDialog is the entry point that opens the dialog; it
 * stores the room and target ids that the OK handler reads, and it resets the form for each use.
 */
package com.selbera.live.view.user_info;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.selbera.live.activity.EventDialog;
import com.selbera.live.message.cs.ban.BanRequest;

import okeelive.com.R;

public class BlockUserDialog extends EventDialog {

    /**
     * Set by showBlockDialog and read only when OK is tapped, so both stay 0 until the first
     * showBlockDialog call.
     */
    private int targetUserId;
    private int roomId;
    private EditText reasonInput;
    private RadioGroup actionGroup;

    public BlockUserDialog(Context context) {
        super(context);
    }

    public BlockUserDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BlockUserDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showBlockDialog(int roomId, int targetUserId) {
        // show() comes first because on the first call it triggers onCreate, which looks up
        // reasonInput and actionGroup; resetting them before that would dereference null fields.
        super.show();
        this.roomId = roomId;
        this.targetUserId = targetUserId;
        reasonInput.setText("");
        // Each opening starts with an empty reason and the chat option preselected, so nothing
        // carries over from the previous target.
        actionGroup.check(R.id.block_chat);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets only the layout's own background show around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_report);
        reasonInput = findViewById(R.id.et_content);
        actionGroup = findViewById(R.id.rg_action);
        findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reasonInput.getText().toString().trim();
                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the
                // default branch and leaves action and time unset on the request.
                int selectedAction = actionGroup.getCheckedRadioButtonId();
                BanRequest banRequest = new BanRequest();
                banRequest.setLiveId(roomId);
                banRequest.setUserId(targetUserId);
                banRequest.setReasonBan(reason);
                switch (selectedAction) {
                    case R.id.block_live:
                        banRequest.setAction(0);
                        break;
                    case R.id.block_chat:
                        banRequest.setAction(3);
                        break;
                    // The timed options share action 1 and differ only in time, 60 per labelled
                    // hour: 1 hour gives 60, 12 hours 720 and 1 day 1440, while the forever option
                    // sends 0.
                    case R.id.block_1_hour:
                        banRequest.setAction(1);
                        banRequest.setTimeBan(60);
                        break;
                    case R.id.block_12_hour:
                        banRequest.setAction(1);
                        banRequest.setTimeBan(60 * 12);
                        break;
                    case R.id.block_1_day:
                        banRequest.setAction(1);
                        banRequest.setTimeBan(60 * 24);
                        break;
                    case R.id.block_forever:
                        banRequest.setAction(1);
                        banRequest.setTimeBan(0);
                        break;
                    default:
                        break;
                }
                sendMessage(banRequest);
                dismiss();
            }
        });
        findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
