package com.selbera.live.ui.sign_in_by_phone;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.service.ConnectionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okeelive.com.R;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SignInByPhonePresenterTest {
    private final BlockingQueue<LoginResponse> replies = new LinkedBlockingQueue<>();
    private final List<String> calls = new ArrayList<>();
    private AppServer app;
    private Context context;
    private SignInByPhonePresenter presenter;

    @Subscribe
    public void onLogin(LoginResponse response) {
        replies.add(response);
    }

    /** Records what the presenter asks of its screen. */
    private final SignInContract.SignInView view = new SignInContract.SignInView() {
        public void setPresenter(SignInContract.SignInPresenter p) { calls.add("presenter"); }
        public void showToast(String message) { calls.add("toast " + message); }
        public Context getContext() { return context; }
        public void onLoginSuccess() { calls.add("success"); }
        public void showLoading() { calls.add("loading"); }
        public void hideLoading() { calls.add("hide"); }
        public void showPhoneError() { calls.add("phone error"); }
        public void showPasswordError() { calls.add("password error"); }
    };

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        app = new AppServer(0).start();
        ConnectionManager.host = context.getString(R.string.server_host);
        ConnectionManager.port = app.server.getPort();
        ConnectionManager.init(context);
        EventBus.getDefault().register(this);
        presenter = new SignInByPhonePresenter(view);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        app.stop();
    }

    private CSLogin login(String phone, String password) {
        CSLogin login = new CSLogin();
        login.setDialCode(84);
        login.setPhone(phone);
        login.setToken(password);
        return login;
    }

    @Test
    public void emptyPhoneOrPasswordIsRefusedBeforeSending() {
        presenter.login(login("", "123456"));
        presenter.login(login("912345678", ""));
        assertEquals("[presenter, phone error, password error]", calls.toString());
    }

    @Test
    public void aRefusedLoginShowsTheServerMessage() throws Exception {
        presenter.login(login("987654321", "wrong00"));
        presenter.onLoginResult(replies.poll(10, TimeUnit.SECONDS));
        assertEquals("[presenter, loading, hide, toast Sai số điện thoại hoặc mật khẩu]", calls.toString());
    }
}
