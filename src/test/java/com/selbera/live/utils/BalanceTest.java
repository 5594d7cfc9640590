package com.selbera.live.utils;

import static org.junit.Assert.assertEquals;

import com.selbera.live.controller.UserSession;

import org.junit.Test;

public class BalanceTest {

    @Test
    public void walletUpdatesChangeTheSessionBalance() {
        UserCoinUtils.updateCoinAndDiamond(null, 500, 7);
        assertEquals(500, UserSession.getCoin2());
        assertEquals(7, UserSession.getDiamond2());
        WalletUtils.saveBalance(null, 1200, 3);
        assertEquals(1200, UserSession.getCoin2());
        assertEquals(3, UserSession.getDiamond2());
    }
}
