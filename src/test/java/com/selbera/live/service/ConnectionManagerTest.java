package com.selbera.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selbera.live.controller.UserSession;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.message.request.CSLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okeelive.com.R;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private final BlockingQueue<LoginResponse> replies = new LinkedBlockingQueue<>();
    private AppServer app;
    private Context context;

    @Subscribe
    public void onLogin(LoginResponse response) {
        replies.add(response);
    }

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        app = new AppServer(0).start();
        ConnectionManager.host = context.getString(R.string.server_host);
        ConnectionManager.port = app.server.getPort();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() throws Exception {
        EventBus.getDefault().unregister(this);
        app.server.stop();
    }

    private LoginResponse loginOnConnect(String password) throws InterruptedException {
        CSLogin login = new CSLogin();
        login.setDialCode(84);
        login.setPhone("912345678");
        login.setToken(password);
        UserSession.saveCsLogin(context, login);
        UserSession.saveLoginState(context, true);
        ConnectionManager.init(context);
        return replies.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void storedLoginIsSentOnConnectAndTheReplyReachesSubscribersAndSession() throws Exception {
        LoginResponse response = loginOnConnect("123456");
        assertEquals(0, response.getStatus());
        assertEquals("Minh Anh", response.getDetailUserInfo().getName());
        assertTrue(UserSession.isLoggingOut());
        assertFalse(UserSession.syncing);
        UserSession.saveLoginResponse(context, response);
        assertEquals(5000, UserSession.getCoin2());
    }

    @Test
    public void refusedLoginReachesTheSubscriberWithStatusAndMessage() throws Exception {
        LoginResponse response = loginOnConnect("wrong");
        assertEquals(1, response.getStatus());
        assertEquals("Sai số điện thoại hoặc mật khẩu", response.getMsg());
    }
}
