package com.selbera.live.service;

import android.content.Context;

import com.selbera.live.bean.MessageEvent;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.MessageRegistry;
import com.selbera.live.message.request.CSLogin;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import app.message.base.Message;
import app.message.base.Packet;
import app.message.types.DeviceInfo;
import app.network.ServerClient;
import app.service.ClientProvider;
import app.service.ConnectionListener;
import okeelive.com.R;

/**
 * The main server connection. Its address comes from the settings server_host and server_port
 * unless ChangeAddressDialog set one. On each connect it stores the session id and, with a stored
 * login, logs in again; a lost connection is reported as MessageEvent type 1 and retried.
 */
public class ConnectionManager implements ConnectionListener {
    private static final long RETRY_MS = 3000;
    public static String host;
    public static int port;
    private static ConnectionManager instance;

    private final Context context;
    private final Map<Integer, Class> types = new ConcurrentHashMap<>(MessageRegistry.classes);
    private final ServerClient client = new ServerClient();
    private final Timer retry = new Timer("reconnect", true);

    private ConnectionManager(Context context) {
        this.context = context;
        client.setPacketListener(new ClientProvider() {
            @Override
            public Map<Integer, Class> getMessageTypes() {
                return types;
            }

            @Override
            public DeviceInfo getDeviceInfo() {
                DeviceInfo info = new DeviceInfo();
                info.deviceType = 1;
                return info;
            }
        });
        client.setStatusListener(this);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void init(Context context) {
        if (host == null) {
            host = context.getString(R.string.server_host);
            port = context.getResources().getInteger(R.integer.server_port);
        }
        instance = new ConnectionManager(context.getApplicationContext());
        instance.connect();
    }

    public static ConnectionManager getInstance() {
        return instance;
    }

    void connect() {
        MessageSendThread.getInstance().attach(client);
        client.connect(host, port);
    }

    public void sendMessage(Packet packet) {
        MessageSendThread.getInstance().send(packet);
    }

    public void sendLogin(CSLogin login) {
        if (login != null) {
            client.sendPacket(login);
        }
    }

    /** Requests made before login (sign-in, sign-up, verification) go out at once. */
    public void addHandler(Packet packet) {
        client.sendPacket(packet);
    }

    public void registerMessage(int id, Class<? extends Message> cls) {
        types.put(id, cls);
    }

    @Override
    public void onConnect(String sessionId) {
        UserSession.saveSessionId(context, sessionId);
        EventBus.getDefault().post(new MessageEvent(0, sessionId));
        if (UserSession.isLoggedIn(context)) {
            sendLogin(UserSession.loadCsLogin(context));
        }
    }

    @Override
    public void onDisconnect(String reason) {
        lost(reason);
    }

    @Override
    public void onFailure(String reason) {
        lost(reason);
    }

    private void lost(String reason) {
        MessageSendThread.getInstance().hold();
        EventBus.getDefault().post(new MessageEvent(1, context.getString(R.string.connection_lost)));
        if (instance == this) {
            retry.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (instance == ConnectionManager.this && !client.isConnected()) {
                        client.connect(host, port);
                    }
                }
            }, RETRY_MS);
        }
    }

    /** Closes this connection and opens a new one to the current host and port. */
    void restart() {
        client.close();
        retry.cancel();
        init(context);
    }
}
