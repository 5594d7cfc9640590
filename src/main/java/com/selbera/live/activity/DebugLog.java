/*
 * Formats debug messages with the calling class, method and line number, read from one frame of
 * the current thread's stack trace. It writes them with Log.d under the tag "selbera", and only
 * while the static enabled flag is set. The LogSink methods pass their text to the two-argument
 * log with index 5 instead of the default.
 */
package com.selbera.live.activity;

import android.util.Log;

import app.service2.LogSink;

public class DebugLog implements LogSink {

    /**
     * Shared by every caller; while false, log returns before calling toString or reading any
     * stack trace.
     */
    public static boolean enabled = false;
    public static int stackDepth = 3;

    public static void log(Object log) {
        if (enabled) {
            StringBuilder sb = new StringBuilder();
            String logString;
            if (log == null) {
                logString = "Object is null";
            } else {
                logString = log.toString();
            }
            // Keeps the text after the last dot, so "com.selbera.live.activity.DebugLog" becomes
            // "DebugLog"; with no dot, lastIndexOf gives -1 and the whole name stays.
            String class_name = Thread.currentThread().getStackTrace()[stackDepth].getClassName();
            sb.append(class_name.substring(class_name.lastIndexOf(".") + 1));
            sb.append(".");
            sb.append(Thread.currentThread().getStackTrace()[stackDepth].getMethodName());
            sb.append("():");
            sb.append(Thread.currentThread().getStackTrace()[stackDepth].getLineNumber());
            sb.append(":");
            sb.append(logString);
            Log.d("selbera", sb.toString());
        }
    }

    public static void log(Object log, int stackDepth) {
        if (enabled) {
            StringBuilder sb = new StringBuilder();
            String logString;
            if (log == null) {
                logString = "Object is null";
            } else {
                logString = log.toString();
            }
            String class_name = Thread.currentThread().getStackTrace()[stackDepth].getClassName();
            sb.append(class_name.substring(class_name.lastIndexOf(".") + 1));
            sb.append(".");
            sb.append(Thread.currentThread().getStackTrace()[stackDepth].getMethodName());
            sb.append("():");
            sb.append(Thread.currentThread().getStackTrace()[stackDepth].getLineNumber());
            sb.append(":");
            sb.append(logString);
            Log.d("selbera", sb.toString());
        }
    }

    @Override
    public void logError(String tag, Exception e) {
        // A null exception message is logged as "Object is null"; e itself must not be null.
        DebugLog.log(e.getMessage(), 5);
    }

    @Override
    public void logInfo(String tag, String message) {
        DebugLog.log(message, 5);
    }

    @Override
    public void logDebug(String tag, String message) {
        DebugLog.log(message, 5);
    }
}
