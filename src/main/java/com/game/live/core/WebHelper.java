/*
 * Sends a request to a URL on behalf of GameApp.callWebHelper, with a callback.
 */
package com.game.live.core;

import com.game.app.core.ui.ErrorCallback;

public interface WebHelper {
	
	void sendWebRequest(String url, ErrorCallback callback);
	
}
