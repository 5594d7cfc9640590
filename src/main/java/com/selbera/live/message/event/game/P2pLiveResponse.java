/*
 * Message type 6104 answering a face-to-face live request. It links the p2pLiveId to its
 * parentLiveId and identifies the other user through p2pUserInfo. It also carries the beauty value
 * and BeautyFilter in the same form that LiveStyleInfo and StartLiveRequest use. Every field is
 * read-only.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.BeautyFilter;
import com.selbera.live.message.object.UserInfo;

/**
 * 面对面直播响应
 */
@MessageType(value = 6104)
public class P2pLiveResponse extends ApiMessage {
    @MessageField(key = "parentLiveId")
    private int parentLiveId;
    @MessageField(key = "p2pLiveId")
    private int p2pLiveId;
    @MessageField(key = "p2pUserInfo")
    private UserInfo p2pUserInfo;
    @MessageField(key = "beauty")
    private int beauty;
    @MessageField(key = "filter")
    private BeautyFilter filter;

    public int getParentLiveId() {
        return parentLiveId;
    }

    public int getP2pLiveId() {
        return p2pLiveId;
    }

    public UserInfo getP2pUserInfo() {
        return p2pUserInfo;
    }

    public int getBeauty() {
        return beauty;
    }

    public BeautyFilter getFilter() {
        return filter;
    }
}
