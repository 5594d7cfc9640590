// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccountKit (not served here): reads
// the verification result of the stand-in AccountKitActivity and keeps the verified account in
// memory.
package com.facebook.accountkit;

import android.content.Intent;

public final class AccountKit {
    public static final String EXTRA_PHONE = "accountkit.phone";
    public static final String EXTRA_TOKEN = "accountkit.token";
    public static final String EXTRA_CODE = "accountkit.code";
    private static Account currentAccount;

    public static AccountKitLoginResult loginResultWithIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_PHONE)) return null;
        currentAccount = new Account(new PhoneNumber(data.getStringExtra(EXTRA_PHONE)));
        String token = data.getStringExtra(EXTRA_TOKEN);
        return new AccountKitLoginResult(token == null ? null : new AccessToken(token), data.getStringExtra(EXTRA_CODE));
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (currentAccount == null) callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        else callback.onSuccess(currentAccount);
    }
}
