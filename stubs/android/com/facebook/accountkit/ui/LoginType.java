// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.LoginType (not served here).
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL, PHONE
}
