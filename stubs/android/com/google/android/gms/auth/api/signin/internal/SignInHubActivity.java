// Stand-in for Google Play services' sign-in screen (sign-in services get stand-ins here): with no
// Google account service here, it signs in at once as one Google user per process and returns the
// user's id and, when the options asked for one, an id token of the stand-in's own.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Random;
import java.util.UUID;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_SERVER_CLIENT_ID = "signin.serverClientId";
    public static final String EXTRA_ID = "signin.id";
    public static final String EXTRA_ID_TOKEN = "signin.idToken";
    private static final String userId = String.valueOf(100000000000000000L + new Random().nextInt(Integer.MAX_VALUE));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent().putExtra(EXTRA_ID, userId);
        if (getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID) != null) {
            result.putExtra(EXTRA_ID_TOKEN, UUID.randomUUID().toString());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
