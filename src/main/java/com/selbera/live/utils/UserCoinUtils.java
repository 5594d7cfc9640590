package com.selbera.live.utils;

import android.content.Context;

import com.selbera.live.controller.UserSession;

/** Keeps the signed-in user's balance in the session. */
public class UserCoinUtils {

    public static void updateCoinAndDiamond(Context context, long coin, long diamond) {
        UserSession.setBalance(coin, diamond);
    }
}
