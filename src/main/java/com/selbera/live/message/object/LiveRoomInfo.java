package com.selbera.live.message.object;

import app.annotation.SerializedName;

/**
 * One live room: its streamer, its game and its counters.
 */
public class LiveRoomInfo {
    @SerializedName(key = "liveId")
    private int liveId;
    @SerializedName(key = "streamerInfo")
    private UserInfo streamerInfo;
    @SerializedName(key = "gameInfo")
    private GameInfo gameInfo;
    @SerializedName(key = "numView")
    private int numView;
    @SerializedName(key = "title")
    private String title;
    @SerializedName(key = "address")
    private String address;
    @SerializedName(key = "start")
    private long start;
    @SerializedName(key = "userCoin")
    private long userCoin;
    @SerializedName(key = "userDiamond")
    private long userDiamond;
    @SerializedName(key = "beauty")
    private int beauty;
    @SerializedName(key = "filter")
    private BeautyFilter filter;

    public LiveRoomInfo() {
    }

    public int getLiveId() {
        return liveId;
    }

    public UserInfo getStreamerInfo() {
        return streamerInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public int getNumView() {
        return numView;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public long getStart() {
        return start;
    }

    public long getUserCoin() {
        return userCoin;
    }

    public long getUserDiamond() {
        return userDiamond;
    }

    public int getBeauty() {
        return beauty;
    }

    public BeautyFilter getFilter() {
        return filter;
    }
}
