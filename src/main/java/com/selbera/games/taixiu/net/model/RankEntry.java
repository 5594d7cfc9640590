package com.selbera.games.taixiu.net.model;

import com.game.live.app.net.model.UserWallet;

/**
 * A single ranked player entry.
 */
public class RankEntry extends UserWallet {

    /**
     * Adds nothing to UserWallet; serves as the type of every rank field.
     */
    public RankEntry() {
    }
}
