package com.selbera.live.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Collections;

/** Shares a link on Facebook, logging in first when needed, and reports the post id. */
public class FacebookShareHelper {
    private final Context context;
    private ShareCallback shareCallback;

    public interface ShareCallback {
        void onShared(String postId);
    }

    public FacebookShareHelper(Context context) {
        this.context = context;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /** context must be an Activity. */
    public void shareAfterLogin(final CallbackManager callbackManager, final String url) {
        if (AccessToken.getCurrentAccessToken() != null) {
            share(callbackManager, url);
            return;
        }
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                share(callbackManager, url);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        LoginManager.getInstance().logInWithReadPermissions((Activity) context, Collections.singletonList("public_profile"));
    }

    private void share(CallbackManager callbackManager, String url) {
        ShareDialog dialog = new ShareDialog((Activity) context);
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (shareCallback != null) shareCallback.onShared(result.getPostId());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build());
    }
}
