/*
 * Shows a non-cancelable level-up dialog on a transparent window, with the new level and the coins
 * received. Only its receive button closes it. setLevelUp shows the dialog first and then fills
 * the text views that onCreate looked up.
 */
package com.selbera.live.view.level_up;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbera.live.activity.EventDialog;
import com.selbera.live.message.event2.LevelUpResponse;
import com.selbera.live.utils.FormatUtils;

import okeelive.com.R;

public class UpLevelDialog extends EventDialog {
    private TextView coinText;
    private TextView levelText;
    private ImageView receiveButton;

    public UpLevelDialog(Context context) {
        super(context);
    }

    public UpLevelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpLevelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setLevelUp(LevelUpResponse levelUp) {
        // Show comes first because a Dialog runs onCreate on its first show, and levelText and
        // coinText are only assigned there. Setting the text any earlier would hit null fields.
        super.show();
        levelText.setText(String.valueOf(levelUp.getNewLevel()));
        // The coin amount is shortened by FormatUtils and prefixed with a plus sign.
        coinText.setText("+" + FormatUtils.formatShort(levelUp.getCoinReceive()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Color 0 is fully transparent, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_up_level);
        coinText = (TextView) findViewById(R.id.numCoinTextView);
        levelText = (TextView) findViewById(R.id.levelTextView);
        receiveButton = (ImageView) findViewById(R.id.receiveButton);
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
