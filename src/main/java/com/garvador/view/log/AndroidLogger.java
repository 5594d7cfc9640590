/*
 * Sends each Logger call straight to the matching android.util.Log method with the same tag and
 * message, with fatal going to Log.wtf; the class is package-private and handed out by
 * LogConfig.getLogger.
 */
package com.garvador.view.log;

import android.util.Log;

class AndroidLogger implements Logger {
    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void fatal(String tag, String message) {
        Log.wtf(tag, message);
    }
}
