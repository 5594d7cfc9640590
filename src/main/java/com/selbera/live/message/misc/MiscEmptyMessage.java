package com.selbera.live.message.misc;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

/**
 * 空消息
 */
@MessageType(value = 217)
public class MiscEmptyMessage extends ApiMessage {
}
