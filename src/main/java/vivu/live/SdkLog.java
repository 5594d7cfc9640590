/*
 * Logging entry point: log() forwards each message to logWithLevel with a fixed tag and warning
 * level.
 */
package vivu.live;

import android.util.Log;

public class SdkLog {
    public static void log(Object message) {
        logWithLevel("streamsdk", message, Log.WARN, null);
    }

    // Does nothing; log output is disabled.
    public static void logWithLevel(String tag, Object message, int level, Throwable tr) {
    }
}
