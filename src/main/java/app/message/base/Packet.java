package app.message.base;

/** A message that the client sends. */
public class Packet extends Message {
}
