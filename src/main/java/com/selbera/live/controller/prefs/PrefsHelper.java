/*
 * Thin wrapper over the context's default SharedPreferences. Every read and write fetches the
 * preferences again and each write commits synchronously. When no preferences object is returned,
 * writes report false and reads give back the default.
 */
package com.selbera.live.controller.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class PrefsHelper {

    /**
     * Held for the helper's whole life; every preferences lookup goes through it.
     */
    private Context context;

    PrefsHelper(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    Context getContext() {
        return context;
    }

    boolean putBoolean(String key, Boolean value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            // True reports only that preferences were found, not the result of the commit.
            editor.commit();
            return true;
        }
        return false;
    }

    boolean putString(String key, String value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
            return true;
        }
        return false;
    }

    boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = getPreferences();
        return prefs != null ? prefs.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * Matches the file name Android uses for default preferences, the package name plus
     * _preferences; VersionedCache uses it as a key prefix.
     */
    String getPreferencesName() {
        return getContext().getPackageName() + "_preferences";
    }

    String getString(String key, String defaultValue) {
        SharedPreferences prefs = getPreferences();
        return prefs != null ? prefs.getString(key, defaultValue) : defaultValue;
    }
}
