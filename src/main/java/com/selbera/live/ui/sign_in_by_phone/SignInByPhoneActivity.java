/*
 * Lets a user sign in with a phone number and password. The activity acts as the view in a
 * view–presenter pair. It holds one CSLogin request, bound to the layout and pre-filled with a
 * default dial code and the saved phone number. Login starts from the done key or a click method
 * and goes through the presenter. The LoginResponse event handler saves the phone, passes the
 * result to the presenter and, on success, stores the session data. Picking a country goes through
 * CountrySelectionActivity and comes back in onActivityResult, which updates the dial code.
 */
package com.selbera.live.ui.sign_in_by_phone;

import android.content.Context;
import android.content.Intent;
import android.binding.BindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Preconditions;
import com.garvador.view.popup.TooltipPopup;
import com.selbera.live.activity.EventActivity;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.SignInByPhoneBinding;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.ui.country.CountryItem;
import com.selbera.live.ui.country.CountrySelectionActivity;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.sign_up_by_phone.SignUpByPhoneActivity;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.view.TimeoutProgressDialog;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInByPhoneActivity extends EventActivity implements SignInContract.SignInView{

    private SignInByPhoneBinding binding;

    /**
     * Set through setPresenter, which SignInByPhonePresenter calls from its own constructor.
     */
    private SignInContract.SignInPresenter presenter;

    private TimeoutProgressDialog loadingDialog;

    @Override
    public void setPresenter(SignInContract.SignInPresenter presenter) {
        // A null presenter throws here instead of failing later on the first login.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private CSLogin loginRequest;

    /**
     * Identifies the country picker's result in onActivityResult.
     */
    private int countryRequestCode = 44;

    /**
     * Takes the same path as the keyboard done action; the presenter validates the request before
     * sending anything.
     */
    public void loginByPhoneClick(View view){
        presenter.login(loginRequest);
    }

    @Override
    public void onLoginSuccess() {
        // The sign-in screen is finished before the main screen starts, so back does not return
        // here.
        finish();
        MainActivity.start(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the dial code unchanged.
        if(requestCode == countryRequestCode && resultCode == RESULT_OK){
            Bundle bundle = data.getBundleExtra("data");
            CountryItem country = bundle.getParcelable("country");
            // Because the request object is shared, the new dial code is used by the next login
            // attempt.
            loginRequest.setDialCode(country.code);
            binding.countryCodeTextView.setText("+" + country.code);
            binding.countryNameTextView.setText(country.name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (SignInByPhoneBinding) BindingUtil.bindActivity(this, R.layout.activity_sign_in_by_phone);

        presenter = new SignInByPhonePresenter(this);
        loginRequest = new CSLogin();
        // The dial code defaults to 84 until a country is picked, and the phone field starts with
        // the last saved number.
        loginRequest.setDialCode(84);
        loginRequest.setPhone(AppPreferences.getPhoneNumber(this));
        binding.setLogin(loginRequest);
        setupToolbar();
        loadingDialog = new TimeoutProgressDialog(this);

        binding.phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the done action triggers a login; returning false leaves the keyboard's
                // default handling in place.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    presenter.login(loginRequest);
                }
                return false;
            }
        });

        binding.countrySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignInByPhoneActivity.this, CountrySelectionActivity.class);
                startActivityForResult(intent, countryRequestCode);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponse event) {
        // The phone is kept whatever the status. The presenter hides the loading dialog and, on
        // status 0, marks the login state and leaves this screen.
        AppPreferences.setPhoneNumber(this, event.getPhone());
        presenter.onLoginResult(event);
        // A failed reply has no user or config to save.
        if (event.getStatus() == 0) {
            UserSession.saveLoginResponse(this, event);
            UserSession.saveUserId(this, event.getDetailUserInfo().getUserId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending loading dialog from staying attached while the screen is paused.
        if(loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen on return if the session already marks the user as logged in, for
        // example after a successful reply.
        if(UserSession.isLoggedIn(this)) finish();
    }

    public void openForgotPasswordActivity(View view){
        // Opens the sign-up screen in mode 2.
        SignUpByPhoneActivity.launch(this, 2);
    }

    public void openSignUpActivity(View view){
        startActivity(new Intent(this, SignUpByPhoneActivity.class));
    }

    @Override
    public void showPhoneError() {
        TooltipPopup.show(this, binding.codeEditText, getString(R.string.please_enter_phone_number));
    }

    @Override
    public void showPasswordError() {
        TooltipPopup.show(this, binding.phoneEditText, getString(R.string.please_enter_password));
    }


}
