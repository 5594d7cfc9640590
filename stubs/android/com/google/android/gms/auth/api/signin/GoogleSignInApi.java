// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInApi: the
// sign-in screen is the stand-in SignInHubActivity, which signs in at once.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = (GoogleSignInOptions) client.getOptions();
        return new Intent(client.getContext(), SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options == null ? null : options.serverClientId);
    }

    /** Null when the sign-in screen returned nothing (cancelled). */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(SignInHubActivity.EXTRA_ID)) return null;
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_ID),
                data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN)));
    }

    /** The stand-in keeps no signed-in state to clear. */
    public void signOut(GoogleApiClient client) {
    }
}
