/*
 * Static string helpers for the logging package; the private constructor keeps it from being
 * instantiated.
 */
package com.garvador.view.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

final class LogUtils {
    private LogUtils() {
    }

    /**
     * Returns empty text for a null throwable and also when any throwable in the cause chain is an
     * UnknownHostException; otherwise the full printed stack trace, causes included.
     */
    static String getStackTraceString(Throwable throwable) {
        String stackTraceStr = "";
        if (throwable == null) return stackTraceStr;
        Throwable t = throwable;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        stackTraceStr = sw.toString();
        return stackTraceStr;
    }

    static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }


    /**
     * True for the same reference, two nulls included; otherwise both must be non-null with equal
     * length and equal chars. Example: a String "ab" and a StringBuilder "ab" match through the
     * char loop.
     */
    static boolean contentEquals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }
}
