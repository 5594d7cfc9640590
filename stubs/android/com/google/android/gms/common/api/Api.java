// Stand-in for Google Play services' com.google.android.gms.common.api.Api: names an API a client
// uses, with its options type.
package com.google.android.gms.common.api;

public final class Api<O> {
}
