/*
 * Message type 21 carrying an action code, a user id, a list of detailed user infos and a list of
 * user enable infos, all private and read-only through getters. Both lists are returned as the
 * same objects the response holds, so a caller that edits one changes what later callers see, and
 * each list is null until assigned.
 */
package com.selbera.live.message.event2;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.UserEnableInfo;

import java.util.List;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(21)
public class NotificationSettingsResponse extends ApiMessage{
    @MessageField(key = "action")
    private int action;
    @MessageField(key = "detailUserInfos")
    private List<DetailUserInfo> detailUserInfos;
    @MessageField(key = "notificationSettings")
    private List<UserEnableInfo> notificationSettings;
    @MessageField(key = "userId")
    private int userId;

    public int getAction() { return action; }

    public List<DetailUserInfo> getDetailUserInfos() { return detailUserInfos; }

    public List<UserEnableInfo> getNotificationSettings() { return notificationSettings; }

    public int getUserId() { return userId; }
}
