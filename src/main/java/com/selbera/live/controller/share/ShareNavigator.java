package com.selbera.live.controller.share;

import android.app.Activity;
import android.content.Intent;

import okeelive.com.R;

/** Shares the app link as plain text through the system chooser. */
public class ShareNavigator {

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://app.example/home");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_using)));
    }
}
