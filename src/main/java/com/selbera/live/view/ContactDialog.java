/*
 * Shows an alert with the operator contact phone number and, from its positive button, opens the
 * phone dialer with that number filled in. The number comes from the stored app config, with a
 * fixed fallback when the config value is empty.
 */
package com.selbera.live.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.selbera.live.utils.AppPreferences;

import okeelive.com.R;

public class ContactDialog {

    public static void showContactDialog(final Context context) {
        try {
            String phoneNumber = AppPreferences.getAppConfig(context).getAppPhone();
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = "+15555550100";
            }
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // The number is read again when the button is clicked instead of
                            // reusing phoneNumber, so the dialer gets the config value as it is at
                            // click time, with the same fallback.
                            String phone = AppPreferences.getAppConfig(context).getAppPhone();
                            if (TextUtils.isEmpty(phone)) {
                                phone = "+15555550100";
                            }
                            // ACTION_DIAL only fills in the dialer, and the user still places the
                            // call, so no call permission is involved.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",phone,null));
                            context.startActivity(callIntent);
                            break;
                    }
                }
            };
            // Both buttons share the listener, but only BUTTON_POSITIVE acts, so the negative
            // button just closes the dialog. Any exception while building or showing is swallowed,
            // and then nothing appears.
            new AlertDialog.Builder(context).setMessage(context.getText(R.string.contact_operator) + ": " + phoneNumber).setPositiveButton(R.string.call,dialogClickListener).setNegativeButton(context.getText(R.string.back),dialogClickListener).show();
        } catch (Exception ex) {
        }
    }
}
