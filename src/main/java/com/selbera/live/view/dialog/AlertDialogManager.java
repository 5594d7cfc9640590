/*
 * Shows one app-wide, non-cancelable message dialog through a lazily created shared instance. The
 * static dialog and the remembered activity decide whether show builds a new dialog; dismiss hides
 * whatever dialog is current, and both swallow any exception.
 */
package com.selbera.live.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.splash.SplashActivity;

public class AlertDialogManager {
    private Activity activity = null;

    private static AlertDialogManager instance;

    public static AlertDialogManager getInstance() {
        if (instance == null) {
            instance = new AlertDialogManager();
        }

        return instance;
    }

    private static AlertDialog dialog = null;

    public void show(final Activity activity, String text) {
        try {
            // A new dialog is built only if none exists, the current one is hidden, or the caller
            // is a different activity; otherwise the call is ignored and this text is not shown.
            if (dialog == null || !dialog.isShowing() || activity != this.activity) {
                this.activity = activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setMessage(text)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // From the splash screen, confirming also opens the login screen
                                // with an empty argument.
                                if (activity instanceof SplashActivity) {
                                    LoginActivity.start(activity, "");
                                }
                                dialog.cancel();
                            }
                        });

                dialog = builder.create();
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
