/*
 * Declares message type 2010 with no fields and inherits all behavior from BaseTableEvent.
 */
package com.selbera.event;

import app.annotation.MessageType;
import com.selbera.game.bacay.protocol.BaseTableEvent;

@MessageType(value = 2010)
public class EmptyEvent extends BaseTableEvent {
}
