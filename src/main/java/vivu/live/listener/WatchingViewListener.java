/*
 * Notified when a WatchingView starts or stops watching, and is passed that view.
 */
package vivu.live.listener;

import vivu.live.WatchingView;

public interface WatchingViewListener {
    void onWatchingStarted(WatchingView watchingView);
    void onWatchingStopped(WatchingView watchingView);
}
