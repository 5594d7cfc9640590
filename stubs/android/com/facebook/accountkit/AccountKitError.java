// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccountKitError (not served here).
package com.facebook.accountkit;

public final class AccountKitError {
    private final Type errorType;

    AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    public enum Type {
        LOGIN_INVALIDATED("No account logged in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
