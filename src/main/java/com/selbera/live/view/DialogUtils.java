/*
 * Three helpers that each build and show a non-cancelable alert with one "Ok" button. They differ
 * only in where the message comes from and in whether Ok also finishes the activity. Because
 * setCancelable(false) ignores back presses and outside touches, Ok is the only way to close these
 * dialogs. Each helper swallows any exception, so if the dialog cannot be shown, for example on a
 * finishing activity, nothing happens.
 */
package com.selbera.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import okeelive.com.R;

public class DialogUtils {

    /**
     * isFinish decides whether pressing Ok also ends the given activity after the dialog closes.
     */
    public static void showDialogAndFinish(final Activity activity, String message, final boolean isFinish) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // The dialog is dismissed first, so it is already closed when the
                            // activity finishes.
                            if (isFinish)
                                activity.finish();
                        }
                    });

            builder.create().show();
        } catch (Exception ex) {

        }
    }

    /**
     * Uses the fixed R.string.successful text as the message.
     */
    public static void showSuccessDialog(Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String message = context.getString(R.string.successful);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        } catch (Exception ex) {

        }
    }

    /**
     * Shows the message exactly as passed, with the same single-Ok behaviour.
     */
    public static void showDialog(Context context, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        } catch (Exception ex) {

        }
    }
}
