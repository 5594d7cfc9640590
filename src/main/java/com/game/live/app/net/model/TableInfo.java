/*
 * Holds a table's game, table, round, boss type and bet, read from the JSON keys named in the
 * annotations.
 */
package com.game.live.app.net.model;

import app.annotation.SerializedName;

public class TableInfo {
    @SerializedName(key = "gameId")
    public int gameId;
    @SerializedName(key = "tableId")
    public int tableId;
    @SerializedName(key = "roundId")
    public int roundId;
    @SerializedName(key = "bossType")
    public int bossType;
    @SerializedName(key = "bet")
    public double bet;

    /**
     * Copies all five fields into this instance, so code that holds a reference to it sees the new
     * values.
     */
    public void copyFrom(TableInfo other) {
        gameId = other.gameId;
        tableId = other.tableId;
        roundId = other.roundId;
        bossType = other.bossType;
        bet = other.bet;
    }
}
