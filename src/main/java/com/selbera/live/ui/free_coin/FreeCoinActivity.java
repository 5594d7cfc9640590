/*
 * Hosts the free-coin list and handles its Facebook side. On creation it registers a login
 * callback on a fresh CallbackManager, and a successful login makes the list fragment rebind so
 * its buttons show logged-in labels. Activity results are forwarded to that manager. When a
 * completed Like dialog reports a liked object, the current access token is sent to the server.
 * Server replies for gifts or empty results are shown as dialogs.
 */
package com.selbera.live.ui.free_coin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.selbera.live.activity.SingleFragmentActivity;
import com.selbera.live.message.cs.request.FbTokenRequest;
import com.selbera.live.message.event2.EmptyResponse;
import com.selbera.live.message.event2.GiftResponse;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.view.DialogUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeCoinActivity extends SingleFragmentActivity {

    /**
     * Static so that FreeCoinAdapter can register its game-request and share callbacks on it. It
     * is replaced each time this activity is created and is null before the first onCreate.
     */
    public static CallbackManager callbackManager;
    private FreeCoinFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, FreeCoinActivity.class);
        context.startActivity(starter);
    }

    private void registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                reloadFragment();
            }

        });
    }

    /**
     * Only rebinds the existing rows through FreeCoinFragment.reload; no new list is requested.
     */
    private void reloadFragment() {
        if (fragment != null) {
            fragment.reload();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.get_free_gold);
    }

    @Override
    public Fragment createContentFragment() {
        // Kept so that a later login can reach the fragment this activity created.
        fragment = FreeCoinFragment.newInstance();
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must run for every result so that the login callback and the adapter's dialogs
        // registered on this manager receive their outcomes.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Only a successful result whose protocol action is the Like dialog is inspected further.
        if (resultCode == Activity.RESULT_OK && "com.facebook.platform.action.request.LIKE_DIALOG".equals(data.getStringExtra("com.facebook.platform.protocol.PROTOCOL_ACTION"))) {
            Bundle results = data.getExtras().getBundle("com.facebook.platform.protocol.RESULT_ARGS");
            if(results != null && results.getBoolean("object_is_liked")){
                //Handle button-like operation.
                FbTokenRequest request = new FbTokenRequest();
                request.setFbToken(AccessToken.getCurrentAccessToken().getToken());
                sendMessage(request);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerFacebookCallback();
        AnalyticsUtils.logAnalyticsEvent(this, "Button_click", "Button", "Open_free_coin");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftResponse response) {
        DialogUtils.showDialog(this, response.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyResponse response) {
        DialogUtils.showDialog(this, response.getMsg());
    }
}
