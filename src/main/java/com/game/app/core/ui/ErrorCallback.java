/*
 * Receives a failure as a Throwable.
 */
package com.game.app.core.ui;

public interface ErrorCallback {

	public void onError(Throwable t);
}
