/*
 * A non-cancelable, indeterminate progress dialog that closes itself after 10 seconds, showing a
 * timeout toast if it was still open. show schedules the timeout on a new Handler, and dismiss
 * clears that Handler's pending work, so closing early prevents the toast.
 */
package com.selbera.live.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import okeelive.com.R;

public class TimeoutProgressDialog extends ProgressDialog {
    private Context context;
    private Handler handler;

    public TimeoutProgressDialog(Context context) {
        super(context, R.style.DialogTheme);
        setIndeterminate(true);
        setCancelable(false);
        this.context = context;
    }

    public void dismiss() {
        if (handler != null) {
            // Passing null removes every pending runnable on this handler, including the timeout.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_progress_dialog);
    }

    @Override
    public void show() {
        super.show();
        // Each show creates a new Handler on the calling thread's looper and replaces the
        // reference, so dismiss clears only the latest one.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 10000 ms timeout does nothing if the dialog has already closed.
                if (isShowing()) {
                    dismiss();
                    ToastUtils.showToast(context, context.getString(R.string.timeout));
                }
            }
        },10000);
    }
}
