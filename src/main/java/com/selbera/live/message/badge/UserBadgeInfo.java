/*
 * Message type 257 holding a user's name, avatar, border avatar and a ShopItem, each bound to its
 * own wire key. The class offers only getters, so callers read these values but never set them.
 */
package com.selbera.live.message.badge;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.ShopItem;

@MessageType(value = 257)
public class UserBadgeInfo extends ApiMessage{
    @MessageField(key = "userName")
    private String userName;
    @MessageField(key = "userAvatar")
    private String userAvatar;

    @MessageField(key = "borderAvatar")
    private String borderAvatar;
    @MessageField(key = "item")
    private ShopItem item;

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public ShopItem getItem() {
        return item;
    }

    public String getBorderAvatar() {
        return borderAvatar;
    }
}
