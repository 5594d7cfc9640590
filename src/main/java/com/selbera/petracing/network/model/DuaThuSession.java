/*
 * Holds a round's table snapshot as carried by SessionResponse: myBets and sumBets arrays, rank
 * entries, a listResults int array and a race result, on top of the base TableState.
 */
package com.selbera.petracing.network.model;

import app.annotation.SerializedName;
import com.game.live.app.net.model.TableState;

public class DuaThuSession extends TableState {
    @SerializedName(key= "myBets")
    public double[] myBets;

    @SerializedName(key= "sumBets")
    public double[] sumBets;

    @SerializedName(key= "streamerRank")
    public RankInfo streamerRank;

    @SerializedName(key= "topRanks")
    public RankInfo[] topRanks;

    @SerializedName(key= "bottomRanks")
    public RankInfo[] bottomRanks;

    @SerializedName(key= "listResults")
    public int[] listResults;

    /**
     * The Java name differs from the wire key res.
     */
    @SerializedName(key= "res")
    public RaceResult result;
}
