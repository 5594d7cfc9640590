/*
 * Packet type 5 with no body; its only constructor takes no arguments.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.message.base.Packet;

/**
 * 没有数据体的包
 */
@MessageType(value = 5)
public class BareRequest extends Packet {

    public BareRequest() {
    }
}
