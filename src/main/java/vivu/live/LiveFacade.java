/*
 * Entry point that creates one LiveClient on first use and forwards every connect call to that
 * instance.
 */
package vivu.live;

import android.content.Context;

import vivu.live.listener.ResultListener;

public class LiveFacade {
    private static LiveClient instance;

    public static void connect(Context context, final String appId, final String appSecret, ResultListener listener) {
        if(instance == null) {
            instance = new LiveClient();
        }
        instance.connect(context, appId, appSecret, listener);
    }
}
