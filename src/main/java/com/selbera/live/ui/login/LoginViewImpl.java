/*
 * Empty login view that hands itself to the given presenter through accept as soon as it is
 * constructed.
 */
package com.selbera.live.ui.login;

public class LoginViewImpl
        implements LoginContract.LoginView {

    private LoginContract.LoginPresenter view;

    public LoginViewImpl(LoginContract.LoginPresenter loginAction) {
        view = loginAction;
        view.accept(this);
    }

}
