package com.selbera.live.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selbera.live.controller.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @Test
    public void walletUpdatesChangeTheSessionBalance() {
        Context context = RuntimeEnvironment.getApplication();
        UserCoinUtils.updateCoinAndDiamond(context, 500, 7);
        assertEquals(500, UserSession.getCoin());
        assertEquals(7, UserSession.getDiamond());
        WalletUtils.saveBalance(context, 1200, 3);
        assertEquals(1200, UserSession.getCoin());
        assertEquals(3, UserSession.getDiamond());
    }
}
