package com.selbera.game.bacay.protocol;

import app.annotation.SerializedName;
import com.game.live.app.net.model.TableState;

/**
 * Round snapshot: table state, the seats, the dealt cards and the rankings.
 */
public class BaCaySession extends TableState {
    @SerializedName(key = "players")
    public PlayerInfo[] players;
    @SerializedName(key = "snapshot")
    public TableSnapshot snapshot;
    @SerializedName(key = "streamerRank")
    public RankInfo streamerRank;
    @SerializedName(key = "topRanks")
    public RankInfo[] topRanks;
    @SerializedName(key = "bottomRanks")
    public RankInfo[] bottomRanks;
}
