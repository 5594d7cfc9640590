/*
 * Message type 69 carrying a live id, a gift count and a gift info, all read-only through getters;
 * toString builds one line of text from the count and the gift name.
 */
package com.selbera.live.message.event.gift;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.GiftInfo;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(69)
public class GiftSentResponse extends ApiMessage {
    @MessageField(key = "liveId")
    private int liveId;

    public int getLiveId() {
        return liveId;
    }


    @MessageField(key = "numGift")
    private int numGift;

    public int getNumGift() {
        return numGift;
    }

    @MessageField(key = "giftInfo")
    private GiftInfo giftInfo;

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    @Override
    public String toString() {
        // For numGift 2 and gift name B this gives " Tặng thành công 2 x B", leading space
        // included; a null giftInfo throws NullPointerException.
        return " Tặng thành công "+numGift+" x "+giftInfo.getName();
    }
}
