package app.service;

import java.util.Map;

/** Supplies the type id to message class table of a connection. */
public interface ClientConfig {
    Map<Integer, Class> getMessageTypes();
}
