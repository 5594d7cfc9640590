/*
 * Gives this package's response commands a no-op execute, which subclasses override to dispatch
 * their data.
 */
package com.selbera.petracing.network;

import app.message.base.Command;

public class BaseResponse extends Command {
    @Override
    public void execute() {

    }
}
