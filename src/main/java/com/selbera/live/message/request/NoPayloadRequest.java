package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.message.base.Packet;

/**
 * 无数据包
 */
@MessageType(value = 232)
public class NoPayloadRequest extends Packet {


}
