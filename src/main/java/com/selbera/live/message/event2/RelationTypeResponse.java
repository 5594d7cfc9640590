/*
 * Message type 31 holding one integer relType, read-only and zero until filled.
 */
package com.selbera.live.message.event2;

import com.selbera.live.message.ApiMessage;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(31)
public class RelationTypeResponse extends ApiMessage {
    @MessageField(key = "relType")
    private int relType;

    public int getRelType() { return relType; }
}
