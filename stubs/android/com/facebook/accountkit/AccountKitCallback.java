// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccountKitCallback (not served here).
package com.facebook.accountkit;

public interface AccountKitCallback<RESULT> {
    void onSuccess(RESULT result);

    void onError(AccountKitError error);
}
