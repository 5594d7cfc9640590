package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.AccessToken;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.SignInByPhoneBinding;
import com.selbera.live.databinding.SignUpByPhoneBinding;
import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.sign_in_by_phone.SignInByPhoneActivity;
import com.selbera.live.ui.sign_up_by_phone.SignUpByPhoneActivity;
import com.selbera.live.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okeelive.com.R;

@RunWith(RobolectricTestRunner.class)
public class SignInPathsTest {
    private final Flows flows = new Flows();

    @Before
    public void setUp() throws Exception {
        flows.start();
    }

    @After
    public void tearDown() throws Exception {
        flows.stop();
    }

    @Test
    public void firstRunGoesFromSplashToLogin() {
        SplashActivity splash = flows.open(SplashActivity.class, null);
        // away and back during the delay
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(splash);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(splash);
        flows.next(LoginActivity.class);
    }

    @Test
    public void storedLoginGoesFromSplashToMain() {
        flows.storeLogin("123456");
        flows.open(SplashActivity.class, null);
        flows.connect();
        flows.next(MainActivity.class);
        assertEquals("Minh Anh", UserSession.loadUserInfo(flows.app).getName());
    }

    @Test
    public void refusedLoginReturnsToLoginWithTheServerMessage() {
        flows.storeLogin("wrong1");
        flows.open(SplashActivity.class, null);
        flows.connect();
        flows.follow(LoginActivity.class);
        assertTrue(Flows.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sai số điện thoại hoặc mật khẩu"));
    }

    @Test
    public void phoneSignInReachesMain() {
        flows.connect();
        SignInByPhoneActivity screen = flows.open(SignInByPhoneActivity.class, null);
        SignInByPhoneBinding form = Flows.binding(screen);
        form.codeEditText.setText("912345678");
        form.phoneEditText.setText("123456");
        screen.findViewById(R.id.btn_sign_in).performClick();
        flows.next(MainActivity.class);
        assertTrue(UserSession.isLoggedIn(flows.app));
    }

    @Test
    public void facebookSignInReachesMain() {
        flows.connect();
        flows.open(LoginActivity.class, null).findViewById(R.id.btn_login_by_facebook).performClick();
        flows.next(MainActivity.class);
        assertEquals(AccessToken.getCurrentAccessToken().getUserId(), UserSession.loadUserInfo(flows.app).getUsername());
    }

    @Test
    public void googleSignInReachesMain() {
        flows.connect();
        LoginActivity login = flows.open(LoginActivity.class, null);
        login.findViewById(R.id.loginByGoogleButton).performClick();
        Intent request = flows.next(SignInHubActivity.class);
        Activity google = flows.open(SignInHubActivity.class, request);
        shadowOf(login).receiveResult(request, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        flows.next(MainActivity.class);
        assertEquals(shadowOf(google).getResultIntent().getStringExtra(SignInHubActivity.EXTRA_ID), UserSession.loadUserInfo(flows.app).getUsername());
    }

    @Test
    public void loginButtonsAnswerAgainAfterATimeout() {
        AtomicInteger logins = new AtomicInteger();
        flows.server.server.on(1, (session, json, message) -> logins.incrementAndGet());
        flows.connect();
        LoginActivity login = flows.open(LoginActivity.class, null);
        login.findViewById(R.id.btn_login_by_facebook).performClick();
        flows.until(() -> logins.get() == 1, "first login");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        login.findViewById(R.id.btn_login_by_facebook).performClick();
        flows.until(() -> logins.get() == 2, "second login");
    }

    @Test
    public void signUpByPhoneVerifiesThroughAccountKitAndReachesMain() {
        SignUpByPhoneBinding form = verify(1, "977000111");
        form.nameEditText.setText("Lan");
        submit(form, "lan2024");
        assertEquals("Lan", UserSession.loadUserInfo(flows.app).getName());
    }

    @Test
    public void passwordResetByPhoneReachesMain() {
        submit(verify(2, "912345678"), "654321");
        assertEquals("Minh Anh", UserSession.loadUserInfo(flows.app).getName());
    }

    /** Opens sign-up (1) or reset (2) and verifies the phone in the Account Kit stand-in's screen. */
    private SignUpByPhoneBinding verify(int verifyType, String phone) {
        flows.connect();
        SignUpByPhoneActivity screen = flows.open(SignUpByPhoneActivity.class,
                new Intent(flows.app, SignUpByPhoneActivity.class).putExtra("verify_type", verifyType));
        Intent request = flows.next(AccountKitActivity.class);
        Activity kit = flows.open(AccountKitActivity.class, request);
        ViewGroup kitForm = (ViewGroup) ((ViewGroup) kit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) kitForm.getChildAt(0)).setText(phone);
        kitForm.getChildAt(1).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        flows.until(() -> !ShadowDialog.getLatestDialog().isShowing(), "verification");
        return Flows.binding(screen);
    }

    private void submit(SignUpByPhoneBinding form, String password) {
        form.passwordEditText.setText(password);
        form.repeatPasswordEditText.setText(password);
        form.verifyButton.performClick();
        flows.next(MainActivity.class);
    }
}
