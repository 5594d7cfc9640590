package app.service;

public interface ConnectionListener {
    void onConnect(String sessionId);

    void onDisconnect(String reason);

    void onFailure(String reason);
}
