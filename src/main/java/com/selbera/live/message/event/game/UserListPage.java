/*
 * Message type 81 returning one page of users: the page number and a list of DetailUserInfo
 * records, exposed only through getters.
 */
package com.selbera.live.message.event.game;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.DetailUserInfo;

import java.util.List;

@MessageType(value = 81)
public class UserListPage extends ApiMessage {
    @MessageField(key = "detailUserInfos")
    private List<DetailUserInfo> detailUserInfos;
    @MessageField(key = "page")
    private int page;

    public List<DetailUserInfo> getDetailUserInfos() {
        return detailUserInfos;
    }

    public int getPage() {
        return page;
    }
}
