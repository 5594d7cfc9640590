package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.message.base.Packet;

/**
 * 空数据包
 */
@MessageType(value = 53)
public class EmptyPayloadRequest extends Packet {


}
