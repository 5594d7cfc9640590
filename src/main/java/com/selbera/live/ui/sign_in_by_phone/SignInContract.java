package com.selbera.live.ui.sign_in_by_phone;

import android.content.Context;

import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.message.request.CSLogin;

/**
 * Pairs the phone sign-in screen with its presenter.
 */
public interface SignInContract {

    interface SignInView {
        void setPresenter(SignInPresenter presenter);

        void showToast(String message);

        Context getContext();

        void onLoginSuccess();

        void showLoading();

        void hideLoading();

        void showPhoneError();

        void showPasswordError();
    }

    interface SignInPresenter {
        void login(CSLogin login);

        void onLoginResult(LoginResponse response);
    }
}
