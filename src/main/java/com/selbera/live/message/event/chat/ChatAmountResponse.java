/*
 * Message type 260 holding one integer amount under the "amount" key, read only through getAmount
 * and zero until filled.
 */
package com.selbera.live.message.event.chat;

import com.selbera.live.message.ApiMessage;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(260)
public class ChatAmountResponse extends ApiMessage {
    @MessageField(key = "amount")
    private int amount;

    public int getAmount() {
        return amount;
    }
}
