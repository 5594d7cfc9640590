// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (sign-in
// services get stand-ins here).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
