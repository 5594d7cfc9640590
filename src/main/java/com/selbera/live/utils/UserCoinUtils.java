package com.selbera.live.utils;

import android.content.Context;

/** Keeps the signed-in user's balance from a wallet reply in a live room, as WalletUtils does. */
public class UserCoinUtils {

    public static void updateCoinAndDiamond(Context context, long coin, long diamond) {
        WalletUtils.saveBalance(context, coin, diamond);
    }
}
