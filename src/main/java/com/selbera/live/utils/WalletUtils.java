package com.selbera.live.utils;

import android.content.Context;

import com.selbera.live.controller.UserSession;

/** Keeps the signed-in user's balance from a wallet reply in the session. */
public class WalletUtils {

    public static void saveBalance(Context context, long coin, long diamond) {
        UserSession.setBalance(coin, diamond);
    }
}
