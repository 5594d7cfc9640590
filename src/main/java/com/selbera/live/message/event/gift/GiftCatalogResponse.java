/*
 * Message type 67 carrying a list of gift categories under the "giftCatInfos" key, handed out as
 * the same list object and null until assigned.
 */
package com.selbera.live.message.event.gift;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.GiftCategory;

import java.util.List;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(67)
public class GiftCatalogResponse extends ApiMessage {
    @MessageField(key = "giftCatInfos")
    private List<GiftCategory> giftCatInfos;

    public List<GiftCategory> getGiftCatInfos() {
        return giftCatInfos;
    }
}
