/*
 * Base command whose execute does nothing; the message classes here override it.
 */
package com.selbera.game.model;

import app.message.base.Command;

public class GameEvent extends Command {
    @Override
    public void execute() {

    }
}
