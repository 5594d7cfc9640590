/*
 * Packet type 51 describing an action on a live session: liveId, an action code, gameId, free text
 * and a page number. None of the fields has a getter.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;

@MessageType(value = 51)
public class LiveActionRequest extends Packet {
    @MessageField(key = "liveId")
    private int liveId;
    /**
     * 直播动作
     */
    @MessageField(key = "action")
    private int action;
    @MessageField(key = "gameId")
    private int gameId;
    /**
     * 文本
     */
    @MessageField(key = "text")
    private String text;
    /**
     * 页码
     */
    @MessageField(key = "page")
    private int page;

    public LiveActionRequest() {
    }

    /**
     * Only action and page are set here, and neither has a setter. liveId, gameId and text stay 0
     * or null until their setters are called.
     */
    public LiveActionRequest(int action, int page){
        this.action = action;
        this.page = page;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

}
