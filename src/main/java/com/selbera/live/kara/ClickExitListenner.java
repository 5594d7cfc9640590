/*
 * Tells KaraView's owner that exit was pressed while the search box was empty.
 */
package com.selbera.live.kara;

public interface ClickExitListenner {
    void onExit();
}
