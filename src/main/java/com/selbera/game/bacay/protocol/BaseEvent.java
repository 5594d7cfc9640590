package com.selbera.game.bacay.protocol;

import app.message.base.Command;

/**
 * Base of the Ba Cay events: execute() hands over to dispatch(), which each event overrides.
 */
public class BaseEvent extends Command {
    @Override
    public void execute() {
        dispatch();
    }

    public void dispatch() {
    }
}
