package com.garvador.view.log;

/**
 * Logging contract with six levels, each taking a tag and a message.
 */
public interface Logger {

    void debug(String tag, String message);

    void error(String tag, String message);

    void warn(String tag, String message);

    void info(String tag, String message);

    void verbose(String tag, String message);

    void fatal(String tag, String message);
}
