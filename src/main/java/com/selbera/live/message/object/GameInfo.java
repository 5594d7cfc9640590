package com.selbera.live.message.object;

import app.annotation.SerializedName;

/**
 * A game that can be played in a live room.
 */
public class GameInfo {
    @SerializedName(key = "gameId")
    private int gameId;
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "numTable")
    private int numTable;

    public GameInfo() {
    }

    public int getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public int getNumTable() {
        return numTable;
    }
}
