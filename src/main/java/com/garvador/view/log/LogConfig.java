/*
 * Holds logging settings with fixed defaults: two methods, thread shown, offset zero and level
 * FULL. The logger is created as an AndroidLogger on the first getLogger call and the same
 * instance is returned after that.
 */
package com.garvador.view.log;

public final class LogConfig {
    private int methodCount;
    private boolean showThread;
    private LogLevel logLevel;
    private int methodOffset;
    private Logger logger;

    public LogConfig() {
        methodCount = 2;
        showThread = true;
        methodOffset = 0;
        logLevel = LogLevel.FULL;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThread() {
        return showThread;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = new AndroidLogger();
        }
        return logger;
    }

}
