/*
 * Message type 70 carrying a live id, a gift info, a user info and a gift count. Every field has a
 * setter, so the object can also be assembled by hand, though liveId has no getter. toString joins
 * the user, count and gift into one display line.
 */
package com.selbera.live.message.event.gift;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.GiftInfo;
import com.selbera.live.message.object.UserInfo;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(70)
public class GiftBroadcastResponse extends ApiMessage {
    @MessageField(key = "liveId")
    private int liveId;

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    @MessageField(key = "giftInfo")
    private GiftInfo giftInfo;

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    @MessageField(key = "userInfo")
    private UserInfo userInfo;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @MessageField(key = "numGift")
    private int numGift;

    public int getNumGift() {
        return numGift;
    }

    public void setNumGift(int numGift) {
        this.numGift = numGift;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    @Override
    public String toString() {
        // Example: user name A, numGift 3 and gift name B give "A đã tặng 3 x B"; a null userInfo
        // or giftInfo throws NullPointerException here.
        return userInfo.getName() + " đã tặng " + numGift + " x " + giftInfo.getName();
    }
}
