/*
 * Login screen with a looping intro video and several ways to sign in: Facebook, Google, and phone
 * sign-up or sign-in screens. A Facebook or Google result becomes a CSLogin with the provider's
 * user id, a token and a type (1 or 2). That CSLogin goes to login, which shows a loading dialog,
 * adds the device id, saves the request and sends it through ConnectionManager. The server's
 * LoginResponse arrives on the main thread through EventBus. Status 0 saves the session and opens
 * MainActivity; any other status shows the server's message. onResume also goes straight to
 * MainActivity whenever the session already reads as logged in.
 */
package com.selbera.live.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.binding.BindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.base.Preconditions;
import com.garvador.view.dialog.ActionDialog;
import com.selbera.live.activity.EventActivity;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.ActivityLoginBinding;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.change_address.ChangeAddressDialog;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.sign_in_by_phone.SignInByPhoneActivity;
import com.selbera.live.ui.sign_up_by_phone.SignUpByPhoneActivity;
import com.selbera.live.ui.web_view.WebViewActivity;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.view.ContactDialog;
import com.selbera.live.view.DialogUtils;
import com.selbera.live.view.TimeoutProgressDialog;
import com.selbera.live.view.ToastUtils;

import java.util.Arrays;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity
        extends EventActivity
        implements LoginContract.LoginPresenter {
    /**
     * NEW_TASK lets this start from a non-activity context, and CLEAR_TOP drops activities above
     * an existing instance. A non-empty message is shown in a dialog by onCreate.
     */
    public static void start(Context context, String str) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("message", str);
        context.startActivity(starter);
    }

    /**
     * Managed by enableAutoManage, so it connects and disconnects with this activity's lifecycle.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Receives the Facebook activity results that onActivityResult forwards, so the registered
     * FacebookCallback is called.
     */
    private CallbackManager callbackManager;

    private boolean resumed2 = false;

    private boolean loggingIn = false;

    private ActivityLoginBinding binding;

    /**
     * Set by the LoginViewImpl built in onCreate through accept.
     */
    private LoginContract.LoginView loginView;

    private TimeoutProgressDialog loadingDialog;



    /**
     * Ignores repeat taps while a login is in flight. The flag is cleared when the loading dialog
     * closes: on a LoginResponse, on its timeout, or when the screen pauses.
     */
    private void login(CSLogin csLogin) {
        if (!loggingIn) {
            loggingIn = true;
            loadingDialog.show();
            // The device id is set before saving, so the stored CSLogin includes it.
            csLogin.setDeviceId(AppPreferences.getDeviceId(this));
            UserSession.saveCsLogin(LoginActivity.this, csLogin);
            // If the connection is not ready nothing is sent, but the dialog stays up, so only its
            // timeout or a pause frees the guard.
            if (ConnectionManager.isInitialized()) {
                ConnectionManager.getInstance().sendLogin(csLogin);
            }
        }
    }

    private void showError(String s) {
        DialogUtils.showDialog(this, s);

    }

    private void goToMain() {
        MainActivity.start(LoginActivity.this);
        finish();
    }

    @Override
    public void accept(LoginContract.LoginView loginView) {
        // A null view fails fast with a NullPointerException from checkNotNull.
        this.loginView = Preconditions.checkNotNull(loginView);
    }

    public void loginByPhoneClick(View view) {
        ActionDialog dialog = new ActionDialog(this);
        dialog.addTextItem(getString(R.string.sign_up));
        dialog.addTextItem(getString(R.string.sign_in));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setListener(new ActionDialog.ActionListener() {
            @Override
            public void onCancel(ActionDialog source) {

            }

            @Override
            public void onItemSelected(ActionDialog source, ActionDialog.ActionItem item, int position) {
                // Position 0 is the first item added, sign up; any other position opens sign in.
                if (position == 0) {
                    startActivity(new Intent(LoginActivity.this, SignUpByPhoneActivity.class));
                } else {
                    startActivity(new Intent(LoginActivity.this, SignInByPhoneActivity.class));
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the Google sign-in started by the Google button. Every other result is
        // handed to the Facebook callback manager.
        switch (requestCode) {
            case 1:
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                // A failed or cancelled Google result is dropped silently. A success without an
                // account shows an error toast.
                if (result != null && result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    if (acct != null) {
                        CSLogin csLogin = new CSLogin();
                        csLogin.setUsername(acct.getId());
                        // The id token is available because the sign-in options request one with
                        // the web client id.
                        csLogin.setToken(acct.getIdToken());
                        csLogin.setType(2);
                        login(csLogin);
                    } else {
                        ToastUtils.showErrorToast(this);
                    }
                }
                break;
            default:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the stored session as logged out every time this screen is created.
        UserSession.saveLoginState(LoginActivity.this, false);
        binding = BindingUtil.bindActivity(this, R.layout.activity_login);
        // Builds an android.resource URI from the package name and the raw resource id of the
        // intro video.
        Uri video = Uri.parse(String.format("android.resource://%s/%d", getPackageName(), R.raw.intro));
        binding.videoView.setVideoURI(video);
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set once the player is prepared, then playback starts, so the video
                // repeats behind the buttons.
                mp.setLooping(true);
                binding.videoView.start();
            }
        });
        // The LoginViewImpl constructor calls accept, which stores the same object in loginView.
        loginView = new LoginViewImpl(this);
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            // Any exception while building or showing the dialog is caught and ignored, so the
            // screen still opens.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } catch (Exception ex) {

            }
        }
        loadingDialog = new TimeoutProgressDialog(this);
        // This listener is what releases the login guard, so every way the dialog closes ends the
        // in-flight state.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loggingIn = false;
            }
        });
        binding.loginByFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks Facebook for the profile, friends and email permissions; the result comes
                // back through onActivityResult to the callback below.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "user_friends", "email"));
            }
        });
        // The callback manager is created here in onCreate, before any button press can deliver a
        // result to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {


                CSLogin csLogin = new CSLogin();
                csLogin.setUsername(result.getAccessToken().getUserId());
                csLogin.setToken(result.getAccessToken().getToken());
                // Type 1 marks a Facebook login, using the access token's user id and token
                // string.
                csLogin.setType(1);
                login(csLogin);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                String message = error.getMessage();
                // The Facebook error message is shown in a dialog; a cancel does nothing.
                showError(message);
            }
                }
                );
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this , new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        binding.loginByGoogleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Signs out first so an earlier account is not reused without a choice; any
                    // exception is printed and the sign-in still starts.
                    Auth.GoogleSignInApi.signOut(googleApiClient);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // Request code 1 is what onActivityResult matches to read the Google result.
                startActivityForResult(signInIntent, 1);
            }
        });
        binding.tipsTermsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startWithUrlType(LoginActivity.this, getString(R.string.str_login_tips_terms), 5);
            }
        });
        binding.tipsPrivacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                WebViewActivity.startWithUrlType(LoginActivity.this, getString(R.string.str_login_tips_privacy), 3);
            }
        });
        binding.logoImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new ChangeAddressDialog(LoginActivity.this).show();
                // Returning false leaves the long press unconsumed after the dialog opens.
                return false;
            }
        });
        binding.contactOperatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactDialog.showContactDialog(LoginActivity.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponse response) {


        // Dismissing the dialog also runs its listener, which clears loggingIn before the explicit
        // reset at the end.
        loadingDialog.dismiss();
        // Status 0 is the only success case; the session is saved before MainActivity opens.
        if (response.getStatus() == 0) {
            UserSession.saveLoginState(LoginActivity.this, true);
            UserSession.saveLoginResponse(LoginActivity.this, response);
            UserSession.saveUserId(LoginActivity.this, response.getDetailUserInfo().getUserId());
            goToMain();
            finish();
        } else {
            // Any other status shows the server's message and leaves the user on this screen.
            showError(response.getMsg());
        }
        loggingIn = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed2 = false;
        // Pausing dismisses the loading dialog, which also clears the login guard.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed2 = true;
        // If the stored session reads as logged in, this screen is skipped and MainActivity opens.
        if (UserSession.isLoggedIn(this)) {
            MainActivity.start(this);
            finish();
        }
    }
}
