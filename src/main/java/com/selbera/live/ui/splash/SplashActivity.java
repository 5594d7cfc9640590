/*
 * Decides on launch whether the app goes to the main screen or the login screen. onCreate starts
 * the connection manager if it is not yet set up and posts one of three delayed Runnables on a
 * shared Handler. A LoginResponse from the event bus can then save the session and post the
 * main-screen transition, or clear the session and go to login at once. Each transition ends in
 * finish(), which also drops every callback still queued on the Handler, so no second screen is
 * started.
 */
package com.selbera.live.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.selbera.live.activity.EventActivity;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.main.MainActivity;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * スプラッシュアクティビィティ
 */
public class SplashActivity extends EventActivity {

    /**
     * Created in onCreate and shared by all three Runnables and the event handler, so finish() and
     * onDestroy can cancel them all in one call.
     */
    private Handler handler;
    /**
     * メイン画面へ遷移する処理
     */
    private Runnable toMainRunnable = new Runnable() {
        @Override
        public void run() {
            MainActivity.start(SplashActivity.this);
            finish();
        }
    };

    /**
     * ログインタイムアウト処理
     */
    private Runnable loginTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // sessionReady is set only by a successful LoginResponse, which then posts
            // toMainRunnable 2 s later. The timeout is not removed at that point, so this check
            // stops it from sending the user to login when a response arrived late, for example
            // after 9 s.
            if (!sessionReady) {
                LoginActivity.start(SplashActivity.this, "");
                finish();
            }
        }
    };

    /**
     * ログイン遷移処理
     */
    private Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            LoginActivity.start(SplashActivity.this, "");
            finish();
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Removing with a null token drops every pending Runnable and message on this Handler, so
        // a transition posted earlier cannot open another screen after this one has finished.
        handler.removeCallbacksAndMessages(null);
    }

    private boolean sessionReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler = new Handler();
        if (!ConnectionManager.isInitialized()) {
            ConnectionManager.init(getApplicationContext());
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Three paths: a login already answered on this run goes to the main screen after 2 s, a
        // stored login waits up to 500 * 20 = 10000 ms for a LoginResponse, and anything else goes
        // to login after 2 s.
        if(UserSession.isLoginAnswered()){
            handler.postDelayed(toMainRunnable, 2000);
        } else if (UserSession.isLoggedIn(this)) {
            handler.postDelayed(loginTimeoutRunnable, 500 * 20);
        } else {
            handler.postDelayed(loginRunnable, 2000);
        }
    }

    /**
     * ログインレスポンスイベント
     *
     * @param loginResponse ログインレスポンス
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponse loginResponse) {
        // Status 0 counts as success only while a stored login still exists. Any other case,
        // including a nonzero status, clears the session and hands the response's message to the
        // login screen.
        if (loginResponse.getStatus() == 0 && UserSession.isLoggedIn(this)) {
            UserSession.saveLoginResponse(this, loginResponse);
            sessionReady = true;
            // Uses the same 2 s delay as the other paths to the main screen.
            handler.postDelayed(toMainRunnable, 2000);
        } else {
            UserSession.clearSession(this);
            LoginActivity.start(this, loginResponse.getMsg());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending transition when the screen goes, so a stop keeps them for the return.
        handler.removeCallbacksAndMessages(null);
    }
}
