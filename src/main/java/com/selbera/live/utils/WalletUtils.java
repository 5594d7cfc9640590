package com.selbera.live.utils;

import android.content.Context;

import com.selbera.live.controller.UserSession;
import com.selbera.live.message.object.DetailUserInfo;

/** Keeps the signed-in user's balance from a wallet reply in the session and the stored profile. */
public class WalletUtils {

    public static void saveBalance(Context context, long coin, long diamond) {
        UserSession.setBalance(coin, diamond);
        DetailUserInfo userInfo = UserSession.loadUserInfo(context);
        if (userInfo != null) {
            userInfo.setCoin(coin);
            userInfo.setDiamond(diamond);
            UserSession.saveUserInfo(context, userInfo);
        }
    }
}
