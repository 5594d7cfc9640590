package com.selbera.game.bacay.protocol;

import com.game.live.app.net.model.UserWallet;

/**
 * A rank entry of the ranking window.
 */
public class RankInfo extends UserWallet {
}
