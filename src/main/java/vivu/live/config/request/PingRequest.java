/*
 * A Packet with no fields, so only its MessageType value sets it apart.
 */
package vivu.live.config.request;

import app.annotation.MessageType;
import app.message.base.Packet;

@MessageType(value = 3021)
public class PingRequest extends Packet {
}
