/*
 * A ranking entry that adds nothing to the inherited UserWallet fields.
 */
package com.selbera.game.model;

import com.game.live.app.net.model.UserWallet;

public class RankInfo extends UserWallet {
}
