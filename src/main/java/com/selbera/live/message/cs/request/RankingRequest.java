/*
 * Type 34 packet with page, boardType and dateType ints. The three-argument constructor takes them
 * in that order, and there are no setters, so a default-constructed instance keeps all three at 0.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 34)
public class RankingRequest extends Packet {
    @SerializedName(key="page")
    private int page;
    @SerializedName(key="boardType")
    private int boardType;
    @SerializedName(key = "dateType")
    private int dateType;

    public RankingRequest() {
    }

    public RankingRequest(int page, int boardType, int dateType){
        this.page = page;
        this.boardType = boardType;
        this.dateType = dateType;
    }
}
