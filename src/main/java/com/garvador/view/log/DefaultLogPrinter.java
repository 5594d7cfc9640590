package com.garvador.view.log;

/**
 * Prints through the LogConfig's logger: the thread name and the calling methods when the config
 * asks for them, then the object (a Throwable as its stack trace). Level NONE prints nothing.
 */
class DefaultLogPrinter implements LogPrinter {
    private static final String TAG = "Logs";
    private final LogConfig config = new LogConfig();

    @Override
    public void print(Object object) {
        if (config.getLogLevel() == LogLevel.NONE) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (config.isShowThread()) {
            message.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int caller = 0;
        while (caller < trace.length && !trace[caller].getClassName().equals(Logs.class.getName())) {
            caller++;
        }
        caller += 1 + config.getMethodOffset();
        for (int i = Math.min(trace.length, caller + config.getMethodCount()) - 1; i >= caller; i--) {
            StackTraceElement e = trace[i];
            message.append(e.getClassName()).append('.').append(e.getMethodName())
                    .append(" (").append(e.getFileName()).append(':').append(e.getLineNumber()).append(")\n");
        }
        String text = object instanceof Throwable
                ? LogUtils.getStackTraceString((Throwable) object) : String.valueOf(object);
        config.getLogger().debug(TAG, message.append(text).toString());
    }
}
