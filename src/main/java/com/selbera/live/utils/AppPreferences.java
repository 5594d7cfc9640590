package com.selbera.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.message.object.BeautyFilter;

import java.util.UUID;

/** The app's stored settings, in the default SharedPreferences. */
public class AppPreferences {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putStringPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /** An id made once per install. */
    public static String getClientId(Context context) {
        String id = getStringPref(context, "client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            putStringPref(context, "client_id", id);
        }
        return id;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setFileUrl(Context context, String url) {
        putStringPref(context, "file_url", url);
    }

    public static String getFileUrl(Context context) {
        return getStringPref(context, "file_url", "");
    }

    public static void setImgUrl(Context context, String url) {
        putStringPref(context, "img_url", url);
    }

    public static String getImgUrl(Context context) {
        return getStringPref(context, "img_url", "");
    }

    public static void setMoneyTransferTax(Context context, float tax) {
        prefs(context).edit().putFloat("money_transfer_tax", tax).apply();
    }

    public static float getMoneyTransferTax(Context context) {
        return prefs(context).getFloat("money_transfer_tax", 0);
    }

    public static void setUploadUrl(Context context, String url) {
        putStringPref(context, "upload_url", url);
    }

    public static String getUploadUrl(Context context) {
        return getStringPref(context, "upload_url", "");
    }

    public static void setAppConfig(Context context, AppConfig config) {
        putStringPref(context, "app_config", new Gson().toJson(config));
    }

    /** The stored server settings; defaults before the first login. */
    public static AppConfig getAppConfig(Context context) {
        String json = getStringPref(context, "app_config", null);
        AppConfig config = json == null ? null : new Gson().fromJson(json, AppConfig.class);
        return config == null ? new AppConfig() : config;
    }

    public static void setPhoneNumber(Context context, String phone) {
        putStringPref(context, "phone_number", phone);
    }

    public static String getPhoneNumber(Context context) {
        return getStringPref(context, "phone_number", "");
    }

    public static void setFacebookPageAfter(Context context, String value) {
        putStringPref(context, "facebook_page_after", value);
    }

    public static String getFacebookPageAfter(Context context) {
        return getStringPref(context, "facebook_page_after", "");
    }

    public static boolean isFirstLaunch(Context context) {
        return getBooleanPref(context, "first_launch", true);
    }

    public static void setFirstLaunch(Context context, boolean first) {
        putBooleanPref(context, "first_launch", first);
    }

    public static boolean isFirstWatch(Context context) {
        return getBooleanPref(context, "first_watch", true);
    }

    public static void setFirstWatch(Context context, boolean first) {
        putBooleanPref(context, "first_watch", first);
    }

    public static BeautyFilter getFilterSetting(Context context) {
        String json = getStringPref(context, "filter_setting", null);
        BeautyFilter filter = json == null ? null : new Gson().fromJson(json, BeautyFilter.class);
        return filter == null ? new BeautyFilter() : filter;
    }

    public static void setFilterSetting(Context context, BeautyFilter filter) {
        putStringPref(context, "filter_setting", new Gson().toJson(filter));
    }
}
