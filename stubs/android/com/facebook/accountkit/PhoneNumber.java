// Stand-in for Facebook Account Kit's com.facebook.accountkit.PhoneNumber (not served here).
package com.facebook.accountkit;

public final class PhoneNumber {
    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return number;
    }
}
