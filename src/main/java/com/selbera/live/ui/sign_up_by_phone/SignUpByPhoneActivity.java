/*
 * Runs a phone-number sign-up or password-reset screen in two stages. On creation it asks for any
 * needed SMS or phone-state permissions, then opens Account Kit phone verification; on return it
 * sends the Account Kit token or code to the server together with the current verifyType. The
 * server's VerifyCodeResponse is kept in verifyEvent and may swap the mode between sign-up and
 * reset. The user then enters a name and passwords, and sendMessage validates them and sends a
 * register or phone-code request built from verifyEvent's phone and code. A successful
 * SignInResponse or SignUpResponse stores the login, using the typed password as its token, and
 * opens the main screen.
 */
package com.selbera.live.ui.sign_up_by_phone;

import android.Manifest;
import android.app.AlertDialog;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import android.binding.BindingUtil;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.garvador.view.popup.TooltipPopup;
import com.selbera.live.activity.EventActivity;
import com.selbera.live.bean.TextItem;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.SignUpByPhoneBinding;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.message.cs.request.FbLoginRequest;
import com.selbera.live.message.request.PhoneCodeRequest;
import com.selbera.live.message.request.RegisterRequest;
import com.selbera.live.message.event.SignUpResponse;
import com.selbera.live.message.event2.VerifyCodeResponse;
import com.selbera.live.message.event.SignInResponse;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.service.MessageSendThread;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.sign_in_by_phone.SignInByPhoneActivity;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.TextValidator;
import com.selbera.live.view.DialogUtils;
import com.selbera.live.view.TimeoutProgressDialog;
import com.selbera.live.view.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpByPhoneActivity extends EventActivity{

    /**
     * Form model given to the layout binding as signUpInfo; its title is read as the name and its
     * subtitle as the password.
     */
    private TextItem form;
    private SignUpByPhoneBinding binding;

    /**
     * 1 means sign-up, which shows the name field; any other value is drawn as reset password.
     * sendMessage only sends for 1 or 2, and a status-4 verification reply swaps 1 and 2.
     */
    private int verifyType;
    /**
     * Last verification reply of any status; sendMessage refuses to send while it is null, and its
     * phone and code go into every register or reset request.
     */
    private VerifyCodeResponse verifyEvent;
    /**
     * One deferred step in the permission chain that startPhoneVerification builds.
     */
    private interface PermissionCallback {
        public void run();
    }
    /**
     * Request codes for permission prompts count up from 4000 so each open prompt has its own
     * code: the first prompt gets 4000, the next 4001.
     */
    private int nextRequestCode = 4000;
    /**
     * Pending steps keyed by request code. An entry is removed when its result arrives or when its
     * rationale dialog is refused, so only prompts still open remain here.
     */
    private final Map<Integer, PermissionCallback> permissionCallbacks = new HashMap<>();
    /**
     * Created in onCreate; showProgress and hideProgress still check it for null.
     */
    private TimeoutProgressDialog progressDialog;

    public SignUpByPhoneActivity() {
    }

    /**
     * Returns the activity itself, used as the Context for the session saves in the reply
     * handlers.
     */
    public Context getHostContext() {
        return this;
    }

    /**
     * Starts this screen; verifyType 1 opens sign-up and 2 opens reset password, and onCreate
     * falls back to 1 when the extra is missing.
     */
    public static void launch(Context context, int verifyType) {
        Intent intent = new Intent(context, SignUpByPhoneActivity.class);
        intent.putExtra("verify_type", verifyType);
        context.startActivity(intent);
    }

    /*
        send request signup or reset password
     */
    private void sendMessage(TextItem form) {
        // Clears any spinner left from an earlier send before validation decides whether a new one
        // is shown.
        hideProgress();

        String repeatPassword = binding.repeatPasswordEditText.getText().toString();
        // Checks run in order and stop at the first failure: for example "abc12" has 5 characters,
        // gets only the too-short tooltip, and never reaches the character or match checks.
        if (form.getSubtitle() == null || form.getSubtitle().length() < 6) {
            showPasswordTooShortError();
        } else if (!TextValidator.isValid(form.getSubtitle())) {
            // Unlike the two tooltip errors, an invalid password is reported through a DialogUtils
            // dialog with false as its last argument.
            showInvalidPasswordError();
        } else if (repeatPassword == null || !form.getSubtitle().equals(repeatPassword)) {
            showPasswordMismatchError();
        } else if (!ConnectionManager.isInitialized() || verifyEvent == null) {
            DialogUtils.showDialogAndFinish(this, "Not authenticated", true);
        } else {
            // Reset password sends the verified phone, the server's code and the new password in a
            // PhoneCodeRequest with the fixed dial code 84.
            if (verifyType == 2) {
                PhoneCodeRequest request = new PhoneCodeRequest(84,
                        verifyEvent.getPhone(), verifyEvent.getCode(),
                        this.form.getSubtitle());
                ConnectionManager.getInstance().addHandler(request);
            } else if (verifyType == 1) {
                // Sign-up sends the name, phone and code, with the password as the token and the
                // same dial code.
                RegisterRequest request = new RegisterRequest();
                request.setDialCode(84);
                request.setName(this.form.getTitle());
                request.setPhone(verifyEvent.getPhone());
                request.setToken(this.form.getSubtitle());
                request.setCode(verifyEvent.getCode());
                ConnectionManager.getInstance().addHandler(request);
            }


            // The spinner stays up until a reply handler calls hideProgress or onPause dismisses
            // it.
            showProgress();
        }
    }


    //request permission
    private void requestPermissionThen(final String permission, final int title,
                                       final int message, final PermissionCallback callback) {
        // Before Android 6.0 permissions are granted at install time, so the next step runs at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null)
                callback.run();
        } else {
            requestPermission(permission, title, message, callback);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(final String permission, int title, int message,
                                   final PermissionCallback callback) {
        // Already granted: the chain continues without a prompt.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null)
                callback.run();
        } else {
            // The code and callback are stored before any prompt so onRequestPermissionsResult can
            // find the step to resume.
            final int requestCode = nextRequestCode++;
            permissionCallbacks.put(requestCode, callback);

            // Should we show an explanation?
            if (shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{permission}, requestCode);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                permissionCallbacks.remove(requestCode);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        }
    }


    /**
     * Sets the title, button text and name field visibility for the current verifyType; it must be
     * called again whenever verifyType changes, as the status-4 handler does.
     */
    private void applyVerifyType() {
        if (verifyType == 1) {
            binding.titleTextView.setText(getString(R.string.sign_up));
            binding.verifyButton.setText(getString(R.string.sign_up));
            binding.nameEditText.setVisibility(View.VISIBLE);
        } else {
            binding.titleTextView.setText(getString(R.string.reset_password));
            binding.verifyButton.setText(getString(R.string.reset_password));
            binding.nameEditText.setVisibility(View.GONE);
        }
    }



    /**
     * Builds the steps from last to first: the Account Kit launch, wrapped by a RECEIVE_SMS
     * prompt, wrapped by a READ_PHONE_STATE prompt. A prompt is added only when the configuration
     * uses that feature and Google Play Services is unavailable. Running the outermost step walks
     * the chain, and a denied permission stops it before the launch.
     */
    private void startPhoneVerification() {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        final AccountKitConfiguration configuration = new AccountKitConfiguration.
                AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN).build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);

        final PermissionCallback startActivityCallback = new PermissionCallback() {
            @Override
            public void run() {
                // Request code 1 is the value onActivityResult matches.
                startActivityForResult(intent, 1);
            }
        };
        final PermissionCallback smsCallback;

        if (configuration.isReceiveSMSEnabled() && !hasPlayServicesForSms()) {
            smsCallback = new PermissionCallback() {
                @Override
                public void run() {
                    requestPermissionThen(Manifest.permission.RECEIVE_SMS, R.string.permissions_receive_sms_title,
                            R.string.permissions_receive_sms_message, startActivityCallback);
                }
            };
        } else {
            smsCallback = startActivityCallback;
        }

        final PermissionCallback callback;
        if (configuration.isReadPhoneStateEnabled() && !hasPlayServicesForPhoneState()) {
            callback = new PermissionCallback() {
                @Override
                public void run() {
                    requestPermissionThen(Manifest.permission.READ_PHONE_STATE, R.string.permissions_read_phone_state_title,
                            R.string.permissions_read_phone_state_message, smsCallback);
                }
            };
        } else {
            callback = smsCallback;
        }
        callback.run();
    }

    /**
     * True only when Play Services reports SUCCESS; every other result counts as unavailable.
     */
    private boolean hasPlayServicesForPhoneState() {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        return (resultCode == ConnectionResult.SUCCESS);
    }

    /**
     * Same check as hasPlayServicesForPhoneState, kept separate for the SMS step.
     */
    private boolean hasPlayServicesForSms() {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        return (resultCode == ConnectionResult.SUCCESS);
    }


    public void showProgress() {
        if (progressDialog != null) {
            // Any exception from show is swallowed, so this call never throws.
            try {
                progressDialog.show();
            } catch (Exception e) {

            }
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // Any exception from dismiss is swallowed, as in showProgress.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * The tooltip is anchored to the password field.
     */
    public void showPasswordTooShortError() {
        TooltipPopup.show(SignUpByPhoneActivity.this, binding.passwordEditText,
                getString(R.string.password_more_character));
    }

    public void showInvalidPasswordError() {
        DialogUtils.showDialogAndFinish(SignUpByPhoneActivity.this,
                getString(R.string.invalid_password), false);
    }

    public void showPasswordMismatchError() {
        TooltipPopup.show(SignUpByPhoneActivity.this, binding.repeatPasswordEditText,
                getString(R.string.repeat_password_incorrect));
    }

    /**
     * Opens the main screen and closes this one; finish only schedules the close, so code after
     * the call still runs.
     */
    public void goToMain() {
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onActivityResult(
            final int requestCode,
            final int responseCode,
            final Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (requestCode == 1) { // result of the phone verification screen

            // Reads the Account Kit result from the returned intent.
            final AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);

            // A missing or cancelled result closes the screen, since no sign-up or reset can
            // proceed without verification.
            if (loginResult == null || loginResult.wasCancelled()) {
                finish();

            } else if (loginResult.getError() != null) {
                DialogUtils.showDialogAndFinish(this,
                        loginResult.getError().getErrorType().getMessage(), true);

            } else {
                // Asynchronous: the verified phone number fills the label when the account
                // arrives, and an error leaves the label unchanged.
                AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        binding.phoneNumberTextView.setText(account.getPhoneNumber().toString());
                    }

                    @Override
                    public void onError(AccountKitError accountKitError) {

                    }
                });

                // Carries the current verifyType so the request matches the screen's mode.
                FbLoginRequest request = new FbLoginRequest();
                request.setType(verifyType);


                // The token response type was requested, so the access token is used when present;
                // the authorization code is the fallback, and with neither, the request goes out
                // without credentials.
                final AccessToken accessToken = loginResult.getAccessToken();
                if (accessToken != null) {
                    if (!android.text.TextUtils.isEmpty(accessToken.getToken()))
                        request.setAccessToken(accessToken.getToken());
                } else if (!android.text.TextUtils.isEmpty(loginResult.getAuthorizationCode()))
                    request.setAuthorizationCode(loginResult.getAuthorizationCode());

                // Without a connection nothing is sent, and the user stays on the screen with an
                // error toast.
                if (ConnectionManager.isInitialized()) {
                    ConnectionManager.getInstance().addHandler(request);
                    showProgress();
                } else
                    ToastUtils.showErrorToast(SignUpByPhoneActivity.this);

            }
        }
    }


    /*
    onCreate
    init data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding, and the form is attached before any
        // listener can read it.
        binding = (SignUpByPhoneBinding) BindingUtil.bindActivity(this, R.layout.activity_sign_up_by_phone);

        form = new TextItem();
        binding.setSignUpInfo(form);
        // Must exist before any send can call showProgress.
        progressDialog = new TimeoutProgressDialog(this);
        setupToolbar();
        /*
        * submit the form when the keyboard's done action is pressed
        * */
        binding.repeatPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Returning false leaves the keyboard's default handling of the Done action in
                // place.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    sendMessage(form);
                return false;
            }
        });

        // Read and applied before verification starts, so the title and name field match the mode
        // from the start.
        verifyType = getIntent().getIntExtra("verify_type", 1);
        applyVerifyType();
        binding.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage(form);
            }
        });

        // Starts the permission chain and Account Kit at once; sending the form works only after a
        // verification reply sets verifyEvent.
        startPhoneVerification();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyCodeResponse e) {
        // The reply is stored whatever its status; status 0 needs no further action here.
        hideProgress();

        verifyEvent = e;
        if (e.getStatus() != 0) {
            // Status 4 saves the phone to preferences and swaps the mode, so a sign-up becomes a
            // reset and a reset becomes a sign-up before the screen is redrawn. For example,
            // starting from 1 the mode becomes 2 and the already-in-use dialog appears.
            if (e.getStatus() == 4) {

                AppPreferences.setPhoneNumber(this, e.getPhone());

                if(verifyType == 1){
                    verifyType = 2;
                } else {
                    verifyType = 1;
                }
                applyVerifyType();
                if(verifyType == 1) {
                    // Now in sign-up mode: OK keeps the user here to register, and Cancel closes
                    // the screen.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    finish();
                                    break;
                            }
                        }
                    };

                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.phone_number_not_registered))
                            .setPositiveButton(getString(R.string.ok), dialogClickListener)
                            .setNegativeButton(getString(R.string.cancel), dialogClickListener).show();
                } else if(verifyType == 2){
                    // Now in reset mode: OK stays to reset the password, and Return to login opens
                    // the phone sign-in screen and closes this one.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    startActivity(new Intent(SignUpByPhoneActivity.this, SignInByPhoneActivity.class));
                                    finish();
                                    break;
                            }
                        }
                    };

                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.phone_number_is_already_in_use))
                            .setPositiveButton(getString(R.string.ok), dialogClickListener)
                            .setNegativeButton(getString(R.string.return_to_login), dialogClickListener).show();
                }

            } else {
                // Any other nonzero status shows the server message in a dialog.
                DialogUtils.showDialogAndFinish(this, e.getMsg(), true);
            }
        }
    }


    /*
        * on success save the login and go to the main page,
        * otherwise show the error
        */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignInResponse e) {
        hideProgress();
        // The saved login is built from the reply's dial code, phone and user info plus the
        // password still in the form, so the form must keep its subtitle until this runs.
        if (e.getStatus() == 0) {
            UserSession.setLoginAnswered(true);
            // Signed in on this connection: requests held until a login go out now.
            MessageSendThread.getInstance().flushPending();
            // The reply carries no login token: the stored phone login (token = password) signs in again.
            CSLogin csLogin = new CSLogin();
            csLogin.setDialCode(e.getDialCode());
            csLogin.setPhone(e.getPhone());
            csLogin.setUsername(e.getDetailUserInfo().getUsername());
            csLogin.setToken(form.getSubtitle());
            csLogin.setType(e.getDetailUserInfo().getType());
            UserSession.saveCsLogin(getHostContext(), csLogin);
            UserSession.saveLoginState(getHostContext(), true);
            goToMain();
            // Saved only on success: a failed reply has no user or config.
            LoginResponse response = new LoginResponse();

            response.setAppConfig(e.getAppConfig());
            response.setDetailUserInfo(e.getDetailUserInfo());
            UserSession.saveLoginResponse(this, response);
            UserSession.saveUserId(this, e.getDetailUserInfo().getUserId());
        } else {

            // On failure the server message is shown with false as the last argument.
            DialogUtils.showDialogAndFinish(this, e.getMsg(), false);

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignUpResponse e) {
        hideProgress();
        // Same steps as the sign-in handler; the form's subtitle becomes the stored token.
        if (e.getStatus() == 0) {
            UserSession.setLoginAnswered(true);
            // Signed in on this connection: requests held until a login go out now.
            MessageSendThread.getInstance().flushPending();
            // The reply carries no login token: the stored phone login (token = password) signs in again.
            CSLogin csLogin = new CSLogin();
            csLogin.setDialCode(e.getDialCode());
            csLogin.setPhone(e.getPhone());
            csLogin.setUsername(e.getDetailUserInfo().getUsername());
            csLogin.setToken(form.getSubtitle());
            csLogin.setType(e.getDetailUserInfo().getType());
            UserSession.saveCsLogin(getHostContext(), csLogin);
            UserSession.saveLoginState(getHostContext(), true);
            goToMain();
            // Saved only on success: a failed reply has no user or config.
            LoginResponse response = new LoginResponse();

            response.setAppConfig(e.getAppConfig());
            response.setDetailUserInfo(e.getDetailUserInfo());
            UserSession.saveLoginResponse(this, response);
            UserSession.saveUserId(this, e.getDetailUserInfo().getUserId());
        } else {

            // On failure the server message is shown, as in the sign-in handler.
            DialogUtils.showDialogAndFinish(this, e.getMsg(), false);

        }


    }


    /**
     * Dismisses the spinner when the screen is paused; progressDialog is set by then because
     * onCreate always creates it.
     */
    protected void onPause() {
        super.onPause();
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        // Removing the entry first means each code resumes at most once, and an unknown code finds
        // nothing.
        final PermissionCallback callback = permissionCallbacks.remove(requestCode);

        if (callback != null) {
            // Each prompt asks for a single permission, so only the first result is checked; a
            // denial or an empty result leaves the chain stopped.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.run();
            }
        }
    }




}
