/*
 * Command for message 1011 with an empty execute and no fields.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.message.base.Command;

@MessageType(value = 1011)
public class ResetResponse extends Command {
    @Override
    public void execute() {

    }
}
