/*
 * Pairs an empty login view with a presenter that receives that view through Callback.
 */
package com.selbera.live.ui.login;

import com.selbera.live.activity.Callback;

public interface LoginContract {

    interface LoginView {

    }

    interface LoginPresenter extends Callback<LoginView> {

    }
}
