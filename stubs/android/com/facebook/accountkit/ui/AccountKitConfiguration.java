// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.AccountKitConfiguration (not
// served here).
package com.facebook.accountkit.ui;

import java.io.Serializable;

public final class AccountKitConfiguration implements Serializable {
    final AccountKitActivity.ResponseType responseType;

    private AccountKitConfiguration(AccountKitActivity.ResponseType responseType) {
        this.responseType = responseType;
    }

    /** The stand-in reads no SMS. */
    public boolean isReceiveSMSEnabled() {
        return false;
    }

    /** The stand-in reads no phone state. */
    public boolean isReadPhoneStateEnabled() {
        return false;
    }

    public static class AccountKitConfigurationBuilder {
        private final AccountKitActivity.ResponseType responseType;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.responseType = responseType;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(responseType);
        }
    }
}
