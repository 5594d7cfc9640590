package app.transport;

import java.util.concurrent.ConcurrentHashMap;

/** Type id to simple class name, for logs. Decoding goes by id, so equal simple names do no harm. */
public class MessageRegistry {
    private final ConcurrentHashMap<Integer, String> names = new ConcurrentHashMap<>();

    public String getTypeName(int id) {
        return names.get(id);
    }

    public void addMapping(String simpleName, int id) {
        names.put(id, simpleName);
    }
}
