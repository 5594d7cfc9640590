/*
 * Sends one Firebase Analytics event per call, packing a single string parameter name and value
 * into a Bundle; the class keeps no state.
 */
package com.selbera.live.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtils {

  public AnalyticsUtils() {
  }

  public static void logAnalyticsEvent(Context context, String eventName, String paramName, String paramValue) {
    // Obtain the FirebaseAnalytics instance.
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    Bundle bundle = new Bundle();
    // Only one key-value pair goes with each event.
    bundle.putString(paramName, paramValue);
    firebaseAnalytics.logEvent(eventName, bundle);
  }

}
