/*
 * Packet with type code 68 describing one gift send through liveId, catId, giftId, numGift and
 * typePay, all ints defaulting to 0. Every field except liveId has both a getter and a setter, so
 * the caller can read back what it built, while liveId can only be written.
 */
package com.selbera.live.message.cs.gift;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 68)
public class GiftSendRequest extends Packet {
    @SerializedName(key = "liveId")
    private int liveId;
    @SerializedName(key = "catId")
    private int catId;
    @SerializedName(key = "giftId")
    private int giftId;
    @SerializedName(key = "numGift")
    private int numGift;
    @SerializedName(key = "typePay")
    private int typePay;

    public int getGiftId() {
        return giftId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getCatId() {
        return catId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getNumGift() {
        return numGift;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getTypePay() {
        return typePay;
    }

    /**
     * No bound is applied, so a count of 0 or a negative count is stored as given.
     */
    public void setNumGift(int numGift) {
        this.numGift = numGift;
    }

    public void setTypePay(int typePay) {
        this.typePay = typePay;
    }
}
