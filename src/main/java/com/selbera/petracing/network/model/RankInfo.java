/*
 * Names UserWallet data as a rank entry and adds no fields of its own.
 */
package com.selbera.petracing.network.model;

import com.game.live.app.net.model.UserWallet;

public class RankInfo extends UserWallet {
}
