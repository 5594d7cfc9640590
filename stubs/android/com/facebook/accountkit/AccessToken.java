// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccessToken (not served here).
package com.facebook.accountkit;

public final class AccessToken {
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
