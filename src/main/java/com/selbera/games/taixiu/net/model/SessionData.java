/*
 * Session snapshot that SessionMessage carries under the taixiuSession key, extending TableState
 * with bet totals, the player's own bets, the current result, the three rank fields and a result
 * history.
 */
package com.selbera.games.taixiu.net.model;

import app.annotation.SerializedName;
import com.game.live.app.net.model.TableState;

/**
 * Full session payload inside SessionMessage.
 * Contains betting aggregates, rank lists, and last game results.
 */
public class SessionData extends TableState {
    /**
     * Same key and type as SumBetsMessage.sumBets, so both messages deliver bet totals in one
     * shape.
     */
    @SerializedName(key = "sumBets")
    public double[] sumBets;
    @SerializedName(key = "myBets")
    public double[] myBets;
    @SerializedName(key = "res")
    public GameResult res;
    @SerializedName(key = "streamerRank")
    public RankEntry streamerRank;
    @SerializedName(key = "bottomRanks")
    public RankEntry[] bottomRanks;
    @SerializedName(key = "topRanks")
    public RankEntry[] topRanks;
    /**
     * History of rounds, each a GameResult like ResultMessage.res.
     */
    @SerializedName(key = "listResults")
    public GameResult[] listResults;

    public SessionData() {
    }
}
