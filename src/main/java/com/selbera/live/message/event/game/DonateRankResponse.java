/*
 * Message type 76 carrying a list of UserWealth entries, the list's topType, the caller's own rank
 * and coin, and its own status and msg fields. Every field is exposed through a getter only.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UserWealth;

import java.util.List;

/**
 * 排行榜
 */
@MessageType(value = 76)
public class DonateRankResponse extends ApiMessage {
    /**
     * 排行榜列表
     */
    @MessageField(key = "donateInfos")
    private List<UserWealth> donateInfos;
    /**
     * 排行榜类型
     */
    @MessageField(key = "topType")
    private int topType;

    @MessageField(key = "status")
    private int status;

    @MessageField(key = "msg")
    private String msg;

    /**
     * 当前排名
     */
    @MessageField(key = "rank")
    private int rank;
    @MessageField(key = "coin")
    private long coin;


    public List<UserWealth> getDonateInfos() {
        return donateInfos;
    }

    public int getTopType() {
        return topType;
    }

    /**
     * Overrides the inherited accessor so callers get the value held in this class's own status
     * field, which is bound to the status key.
     */
    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public int getRank() {
        return rank;
    }

    public long getCoin() {
        return coin;
    }


}
