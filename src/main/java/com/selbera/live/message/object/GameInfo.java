package com.selbera.live.message.object;

import app.annotation.SerializedName;
import com.game.live.app.gift.GiftInfo;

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
    // The game's animation package, played over the live room (see toGameInfo).
    @SerializedName(key = "liveId")
    private int liveId;
    @SerializedName(key = "description")
    private String description;
    @SerializedName(key = "logo")
    private String logo;
    @SerializedName(key = "url")
    private String url;
    @SerializedName(key = "md5")
    private String md5;
    @SerializedName(key = "active")
    private boolean active;
    @SerializedName(key = "atlas")
    private String atlas;
    @SerializedName(key = "skin")
    private String skin;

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

    /** The animation package in the form the game layer queues and shows. */
    public GiftInfo toGameInfo() {
        return new GiftInfo(liveId, gameId, name, description, logo, url, md5, active, atlas, skin);
    }
}
