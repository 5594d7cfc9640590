package com.selbera.live.bean;

/** Connection state for the screens: type 1 reports a lost connection, any other type that it is back. */
public class MessageEvent {
    private final int type;
    private final String message;

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
