/*
 * Message type 90 describing a live session's beauty and filter settings: the liveId, an integer
 * beauty value and a BeautyFilter object. The same beauty and filter pair also appears in
 * StartLiveRequest and P2pLiveResponse.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.BeautyFilter;

/**
 * 直播的美颜和滤镜
 */
@MessageType(value = 90)
public class LiveStyleInfo extends ApiMessage {
    @MessageField(key = "liveId")
    private int liveId;
    @MessageField(key = "beauty")
    private int beauty;
    @MessageField(key = "filter")
    private BeautyFilter filter;

    public int getLiveId() {
        return liveId;
    }

    public int getBeauty() {
        return beauty;
    }

    public BeautyFilter getFilter() {
        return filter;
    }
}
