/*
 * Keeps the signed-in user's state. Profile JSON, user id, fan, idol and friend counts, session
 * id, login flag and the saved login request live in preferences through AppPreferences, while the
 * coin and diamond balances and the two login flags live in static fields for this process only.
 * Saving a profile or a login response also refreshes the balances and counts, but only when no
 * profile is stored or the ids match. sendCsLogin replays the stored CSLogin through
 * ConnectionManager while no reply is pending, and logout clears the stored session and then
 * finishes the calling screen.
 */
package com.selbera.live.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbera.live.message.request.BareRequest;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.UserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.AppPreferences;

public class UserSession {
    /** Set once the server has answered a login on this run; the main screen then sends none. */
    private static boolean loginAnswered = false;
    /**
     * Set just before a login is sent; sendCsLogin sends nothing while it is true, so repeated
     * calls cannot queue duplicate logins.
     */
    public static boolean syncing = false;
    /**
     * Balances are held in memory only and read zero after each process start until a profile is
     * saved.
     */
    private static long coin = 0;
    private static long diamond = 0;

    public static long getCoin() {
        return coin;
    }

    public static void setBalance(long coin, long diamond) {
        UserSession.coin = coin;
        UserSession.diamond = diamond;
    }

    public static void saveUserId(Context context, int userId) {
        AppPreferences.putIntPref(context, "user_id", userId);
    }

    public static void saveCounts(Context context, int numFan, int numIdol, int numFriend) {
        AppPreferences.putIntPref(context, "num_fan", numFan);
        AppPreferences.putIntPref(context, "num_idol", numIdol);
        AppPreferences.putIntPref(context, "num_friend", numFriend);
    }

    public static void saveLoginResponse(Context context, LoginResponse loginResponse) {
        // A response without a profile wipes the stored profile and zeroes both balances.
        if (loginResponse.getDetailUserInfo() == null) {
            AppPreferences.putStringPref(context, "detail_user_info", null);
            coin = 0;
            diamond = 0;
        } else {
            // A new profile is stored only when none is saved yet or its id equals the saved user
            // id, so another account's data does not replace the current one; e.g. saved id 42 and
            // incoming id 7 leaves profile, counts and balances unchanged.
            if (loadUserInfo(context) == null || loginResponse.getDetailUserInfo().getUserId() == getUserId(context)) {
                AppPreferences.putStringPref(context, "detail_user_info", new Gson().toJson(loginResponse.getDetailUserInfo()));
                saveCountsFrom(context, loginResponse.getDetailUserInfo());
                coin = loginResponse.getDetailUserInfo().getCoin();
                diamond = loginResponse.getDetailUserInfo().getDiamond();
            }
        }
        // App config is written whichever profile branch ran; getAppConfig must be non-null, since
        // its fields are read directly.
        AppPreferences.setAppConfig(context, loginResponse.getAppConfig());
        AppPreferences.setFileUrl(context, loginResponse.getAppConfig().getFileUrl());
        AppPreferences.setImgUrl(context, loginResponse.getAppConfig().getImgUrl());
        AppPreferences.setMoneyTransferTax(context, loginResponse.getAppConfig().getMoneyTransferTax());
        AppPreferences.setUploadUrl(context, loginResponse.getAppConfig().getUploadUrl());
    }

    public static void saveCsLogin(Context context, CSLogin csLogin) {
        // The client id comes from preferences at save time, overwriting whatever the caller set.
        csLogin.setClientId(AppPreferences.getClientId(context));
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering the CSLogin adapter here and in loadCsLogin keeps the stored JSON in the
        // form the loader reads.
        gsonBuilder.registerTypeAdapter(CSLogin.class, new CSLogin());
        Gson mGson = gsonBuilder.create();
        String json = mGson.toJson(csLogin);
        AppPreferences.putStringPref(context, "cs_login", gsonBuilder.create().toJson(csLogin));
    }

    public static void saveUserInfo(Context context, DetailUserInfo userInfo) {
        if (userInfo == null) {
            AppPreferences.putStringPref(context, "detail_user_info", null);
            coin = 0;
            diamond = 0;
        } else {
            // Same id guard as saveLoginResponse: when a profile is stored and the ids differ,
            // nothing is saved.
            if (loadUserInfo(context) == null || userInfo.getUserId() == getUserId(context)) {
                AppPreferences.putStringPref(context, "detail_user_info", new Gson().toJson(userInfo));
                saveCountsFrom(context, userInfo);
                coin = userInfo.getCoin();
                diamond = userInfo.getDiamond();
            }
        }
    }

    public static void saveSessionId(Context context, String sessionId) {
        AppPreferences.putStringPref(context, "session_id", sessionId);
    }

    public static void saveLoginState(Context context, boolean isLogin) {
        AppPreferences.putBooleanPref(context, "is_login", isLogin);
    }

    public static void setLoginAnswered(boolean loginAnswered) {
        UserSession.loginAnswered = loginAnswered;
    }

    public static boolean isLoggedIn(Context context) {
        return AppPreferences.getBooleanPref(context, "is_login", false);
    }

    public static long getDiamond() {
        return diamond;
    }

    public static CSLogin loadCsLogin(Context context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(CSLogin.class, new CSLogin());
        String json = AppPreferences.getStringPref(context, "cs_login", null);
        CSLogin csLogin = null;
        // Returns null when nothing was saved or the saved value is empty.
        if (!TextUtils.isEmpty(json)) {
            csLogin = gsonBuilder.create().fromJson(json, CSLogin.class);
        }
        return csLogin;
    }

    public static void saveCountsFrom(Context context, DetailUserInfo userInfo) {
        saveCounts(context, userInfo.getNumFan(), userInfo.getNumIdol(), userInfo.getNumFriend());
    }

    public static void sendCsLogin(Context context) {
        // Sends only when the connection manager exists, the user is logged in, no login reply has
        // arrived and no login is in flight.
        if (ConnectionManager.isInitialized() && isLoggedIn(context)) {
            if (!loginAnswered && !syncing) {
                syncing = true;
                // The loaded request is null when saveCsLogin was never called, and it is passed
                // on as is.
                ConnectionManager.getInstance().sendLogin(loadCsLogin(context));
            }
        }
    }

    public static boolean isLoginAnswered() {
        return loginAnswered;
    }

    /**
     * Resets the user id to 0, the same value getUserId returns when nothing is stored; counts,
     * session id and the saved login request stay in place.
     */
    public static void clearSession(Context context) {
        saveLoginState(context, false);
        AppPreferences.putStringPref(context, "detail_user_info", null);
        saveUserId(context, 0);
    }

    public static int getFanCount(Context context) {
        return AppPreferences.getIntPref(context, "num_fan", 0);
    }

    public static int getIdolCount(Context context) {
        return AppPreferences.getIntPref(context, "num_idol", 0);
    }

    public static int getFriendCount(Context context) {
        return AppPreferences.getIntPref(context, "num_friend", 0);
    }

    public static int getUserId(Context context) {
        return AppPreferences.getIntPref(context, "user_id", 0);
    }

    /**
     * Parses the stored profile JSON on each call; the result is null when none is stored,
     * including after clearSession.
     */
    public static DetailUserInfo loadUserInfo(Context context) {
        DetailUserInfo info = null;
        String detailJson = AppPreferences.getStringPref(context, "detail_user_info", null);
        if (!TextUtils.isEmpty(detailJson)) {
            Gson mGson = new Gson();
            info = mGson.fromJson(detailJson, DetailUserInfo.class);
        }
        return info;
    }

    public static UserInfo getUserSummary(Context context) {
        DetailUserInfo detailUserInfo = loadUserInfo(context);
        UserInfo userInfo = null;
        if (detailUserInfo != null) {
            // UserInfo is a lighter copy carrying id, name, level, avatar, cover, title and avatar
            // border.
            userInfo = new UserInfo(detailUserInfo.getUserId(), detailUserInfo.getName(), detailUserInfo.getLevel(), detailUserInfo.getAvatarId(), detailUserInfo.getCoverId(), detailUserInfo.getTitle());
            userInfo.setBorderAvatar(detailUserInfo.getBorderAvatar());
        }
        return userInfo;
    }

    public static void logout(Context context) {
        logout(context, true);
    }

    /**
     * Clears the stored session, then finishes the screen, so context must be an Activity or the
     * cast throws ClassCastException. A BareRequest goes to the server only when requested and the
     * connection manager is initialized.
     */
    public static void logout(Context context, boolean sendRequestServer) {
        clearSession(context);
        ((Activity) context).finish();
        if (ConnectionManager.isInitialized() && sendRequestServer)
            ConnectionManager.getInstance().sendMessage(new BareRequest());
    }
}
