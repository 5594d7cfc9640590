// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog (not served here). With no
// Facebook app or web dialog here, showing the dialog posts the link at once and reports a post id
// of the stand-in's own (the user's id and a serial) on the main thread.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static long posts;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        final AccessToken token = AccessToken.getCurrentAccessToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (token == null) callback.onError(new FacebookException("Not logged in"));
                else callback.onSuccess(new Sharer.Result(token.getUserId() + "_" + (++posts)));
            }
        });
    }
}
