/*
 * Message type 119 carrying a list of detailed user infos under the "detailUserInfos" key; the
 * getter hands back the list itself, null until assigned.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.DetailUserInfo;

import java.util.List;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(119)
public class ChatUserInfosResponse extends ApiMessage {
    @MessageField(key = "detailUserInfos")
    private List<DetailUserInfo> detailUserInfos;

    public List<DetailUserInfo> getDetailUserInfos() {
        return detailUserInfos;
    }
}
