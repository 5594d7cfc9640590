package app.message.base;

/** Base of every message that travels on a connection: outgoing Packets and incoming Commands. */
public abstract class Message {
}
