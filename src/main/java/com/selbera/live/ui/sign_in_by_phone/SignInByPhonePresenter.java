/*
 * Validates a phone login request, sends it, and turns the server reply into calls on the view.
 * login checks the phone first and then the token, adds the client id, saves the request and
 * queues it.
 */
package com.selbera.live.ui.sign_in_by_phone;

import android.text.TextUtils;

import com.selbera.live.controller.UserSession;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.AppPreferences;

public class SignInByPhonePresenter implements SignInContract.SignInPresenter {
    private SignInContract.SignInView view;

    public SignInByPhonePresenter(SignInContract.SignInView view){
        this.view = view;
        // Registers itself with the view, so the view's presenter is set as soon as this object is
        // built.
        view.setPresenter(this);
    }

    @Override
    public void onLoginResult(LoginResponse response) {
        view.hideLoading();
        if(response.getStatus() == 0){
            UserSession.saveLoginState(view.getContext(), true);
            view.onLoginSuccess();
        }
        else{
            view.showToast(response.getMsg());
        }
    }

    @Override
    public void login(CSLogin login) {
        // An empty phone is reported before the token is checked, so only one error shows at a
        // time.
        if(TextUtils.isEmpty(login.getPhone())){
            view.showPhoneError();
        }
        else if(TextUtils.isEmpty(login.getToken())){
            view.showPasswordError();
        }
        else{
            login.setClientId(AppPreferences.getClientId(view.getContext()));
            UserSession.saveCsLogin(view.getContext(), login);
            // If the connection is not ready, the request is still saved but not sent, and no
            // loading dialog is shown.
            if(ConnectionManager.isInitialized()){
                ConnectionManager.getInstance().addHandler(login);
                view.showLoading();
            }
        }
    }
}
