/*
 * Extends the table state with a session snapshot: summed bets, the dice result, the streamer's
 * rank and the top and bottom rank lists, each read from its annotated key.
 */
package com.selbera.game.model;

import app.annotation.SerializedName;
import com.game.live.app.net.model.TableState;

public class BaucuaSession extends TableState {

    @SerializedName(key = "sumBets")
    public double[] sumBets;

    @SerializedName(key = "res")
    public DiceResult res;

    @SerializedName(key = "streamerRank")
    public RankInfo streamerRank;

    @SerializedName(key = "bottomRanks")
    public RankInfo[] bottomRanks;

    @SerializedName(key = "topRanks")
    public RankInfo[] topRanks;
}
