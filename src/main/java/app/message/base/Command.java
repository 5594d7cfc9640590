package app.message.base;

/** A message that the client receives; execute() runs on the connection's reader thread and routes it. */
public abstract class Command extends Message {
    public abstract void execute();
}
