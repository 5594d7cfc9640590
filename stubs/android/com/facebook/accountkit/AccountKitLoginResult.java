// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccountKitLoginResult (not served
// here): the result the stand-in AccountKitActivity returns.
package com.facebook.accountkit;

public final class AccountKitLoginResult {
    private final AccessToken accessToken;
    private final String authorizationCode;

    AccountKitLoginResult(AccessToken accessToken, String authorizationCode) {
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    /** The stand-in's verification has no failing step. */
    public AccountKitError getError() {
        return null;
    }

    /** A cancelled verification returns no result intent at all. */
    public boolean wasCancelled() {
        return false;
    }
}
