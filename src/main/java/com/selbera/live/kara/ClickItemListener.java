/*
 * Passes a tapped search result from YTBAdapter to the listener that registered for it.
 */
package com.selbera.live.kara;

public interface ClickItemListener {
    void onItemClick(PlayModel model);
}
