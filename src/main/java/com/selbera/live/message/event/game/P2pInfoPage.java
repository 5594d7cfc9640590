/*
 * Message type 6107 returning one page of face-to-face live entries. It holds the page number and
 * a list of UserOnlineState records, and both are read through getters.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.UserOnlineState;

import java.util.List;

/**
 * 面对面直播信息页
 */
@MessageType(value = 6107)
public class P2pInfoPage extends ApiMessage {
    /**
     * 页码
     */
    @MessageField(key = "page")
    private int page;

    @MessageField(key = "p2pInfos")
    private List<UserOnlineState> p2pInfos;

    public int getPage() {
        return page;
    }

    public List<UserOnlineState> getP2pInfos() {
        return p2pInfos;
    }
}
