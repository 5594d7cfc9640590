package app.service2;

public interface LogSink {
    void logError(String tag, Exception e);

    void logInfo(String tag, String message);

    void logDebug(String tag, String message);
}
