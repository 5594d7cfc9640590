/*
 * Turns a server popup message into a non-cancelable alert dialog whose buttons depend on the
 * message's action code. Code 0 is a notice with only an accept button, codes 1 and 2 can open the
 * message link in WebViewActivity, and code 3 can open the gold recharge page. Any other code
 * shows nothing. Each case builds its own click listener and builder, shows the dialog and returns
 * at once.
 */
package com.selbera.live.view.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selbera.live.message.event2.PopupMessageResponse;
import com.selbera.live.ui.web_view.WebViewActivity;

import okeelive.com.R;

public class DialogHelper {
    /**
     * The context is passed to AlertDialog.Builder and is also used to start the web view from the
     * button handlers, so it must be able to host a dialog.
     */
    public static void showAlert(final Context context, final PopupMessageResponse alertMessage) {
        DialogInterface.OnClickListener dialogClickListener;
        AlertDialog.Builder builder;
        switch (alertMessage.getAction()) {
            case 0:
                dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                builder = new AlertDialog.Builder(context);
                // Because the dialog is not cancelable, back presses and outside taps leave it up,
                // and only a button press dismisses it.
                builder.setCancelable(false);
                builder.setTitle(alertMessage.getTitle());
                builder.setMessage(alertMessage.getText()).setPositiveButton(context.getString(R.string.accept), dialogClickListener).show();
                return;
            case 1:
                DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is -1 for the positive button and -2 for the negative one, the
                        // values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                        switch (which) {
                            // Accept opens the link with the message title as the page title. It
                            // then falls through into the empty cancel case, so both buttons reach
                            // the dismiss below.
                            case -1:
                                WebViewActivity.startWithUrl(context, alertMessage.getTitle(), alertMessage.getLink());
                            case -2:
                                break;
                        }
                        dialog.dismiss();
                    }
                };
                builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setTitle(alertMessage.getTitle());
                // One listener serves both buttons and tells them apart by the which argument.
                builder.setMessage(alertMessage.getText()).setPositiveButton(context.getString(R.string.accept), dialogClickListener2).setNegativeButton(context.getString(R.string.cancel), dialogClickListener2).show();
                return;
            case 2:
                dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                WebViewActivity.startWithUrl(context, alertMessage.getTitle(), alertMessage.getLink());
                            case -2:
                                break;
                        }
                        dialog.dismiss();
                    }
                };
                builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setTitle(alertMessage.getTitle());
                // Unlike case 1, only an accept button is added, so the only way out of the dialog
                // is on to the link.
                builder.setMessage(alertMessage.getText()).setPositiveButton(context.getString(R.string.accept), dialogClickListener).show();
                return;
            case 3:
                dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                // Opens the recharge page by type 1 instead of by a link from the
                                // message, so the message's link is not read here.
                                WebViewActivity.startWithUrlType(context, context.getString(R.string.gold_recharge), 1);
                            case -2:
                                break;
                        }
                        dialog.dismiss();
                    }
                };
                builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setTitle(alertMessage.getTitle());
                builder.setMessage(alertMessage.getText()).setPositiveButton(context.getString(R.string.accept), dialogClickListener).setNegativeButton(context.getString(R.string.cancel), dialogClickListener).show();
                return;
            // Unknown action codes land here, and no dialog is built.
            default:
                return;
        }
    }
}
