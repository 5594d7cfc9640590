/*
 * Declares a single no-argument hook that implementers run when an event occurs.
 */
package com.selbera.live.callback;

public interface Callback {
    void onEvent();
}
