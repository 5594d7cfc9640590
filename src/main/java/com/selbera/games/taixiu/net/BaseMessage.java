package com.selbera.games.taixiu.net;

import app.message.base.Command;

/**
 * Base for incoming Taixiu messages; does nothing by default.
 */
public class BaseMessage extends Command {
    /**
     * Does nothing; subclasses override this to post their UI work.
     */
    @Override
    public void execute() {
    }
}
