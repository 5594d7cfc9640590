package app.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.gson.JsonObject;

import app.annotation.MessageType;
import app.message.base.Command;
import app.message.base.Packet;
import app.service.ClientProvider;
import app.service.ConnectionListener;
import app.service2.ServiceLoader;
import app.transport.MessageRegistry;

/**
 * One TCP connection to a message server. Each frame is a 4-byte big-endian length N, a 4-byte
 * big-endian type id and N-4 bytes of UTF-8 JSON (see MessageCodec). The server's first frame has
 * type 0 and carries {"sessionId": ...}; the client answers with a type 0 frame holding its
 * DeviceInfo. Received frames decode by id through the provider's type map, and each Command is
 * executed on the reader thread.
 */
public class ServerClient {
    public static final int HANDSHAKE = 0;
    private static final String tag = "ServerClient";

    private final MessageRegistry registry = new MessageRegistry();
    private final List<Packet> pending = new ArrayList<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, tag + "-writer");
            t.setDaemon(true);
            return t;
        }
    });
    private ClientProvider provider;
    private Map<Integer, Class> types;
    private ConnectionListener statusListener;
    private volatile Socket socket;
    private DataOutputStream out;

    public void setPacketListener(ClientProvider provider) {
        this.provider = provider;
        this.types = ServiceLoader.loadServices(registry, provider);
    }

    public void setStatusListener(ConnectionListener listener) {
        this.statusListener = listener;
    }

    public void connect(final String host, final int port) {
        close();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(host, port);
            }
        }, tag + "-" + host + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    public boolean isConnected() {
        return out != null;
    }

    public void close() {
        Socket s = socket;
        socket = null;
        synchronized (this) {
            out = null;
        }
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Queues the packet for the writer thread, so that callers on the UI thread do no network
     * work. Without a connection it waits for the next flush.
     */
    public void sendPacket(final Packet packet) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                write(packet);
            }
        });
    }

    private synchronized void write(Packet packet) {
        if (out == null) {
            pending.add(packet);
            return;
        }
        try {
            MessageType type = packet.getClass().getAnnotation(MessageType.class);
            writeFrame(type.value(), MessageCodec.encode(packet));
        } catch (IOException e) {
            ServiceLoader.logError(tag, e);
        }
    }

    /** Sends what waits when connected; without a connection the waiting packets are dropped. */
    public void flush() {
        List<Packet> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(pending);
            pending.clear();
            if (out == null) return;
        }
        for (Packet p : waiting) sendPacket(p);
    }

    private void writeFrame(int type, byte[] payload) throws IOException {
        out.writeInt(payload.length + 4);
        out.writeInt(type);
        out.write(payload);
        out.flush();
    }

    private void read(String host, int port) {
        Socket s = new Socket();
        DataInputStream in;
        try {
            s.connect(new InetSocketAddress(host, port), 10000);
            socket = s;
            in = new DataInputStream(s.getInputStream());
        } catch (IOException e) {
            if (statusListener != null) statusListener.onFailure(String.valueOf(e.getMessage()));
            return;
        }
        String reason = "closed";
        try {
            while (true) {
                int length = in.readInt();
                int type = in.readInt();
                byte[] payload = new byte[length - 4];
                in.readFully(payload);
                if (type == HANDSHAKE) {
                    String sessionId = MessageCodec.decode(JsonObject.class, payload).get("sessionId").getAsString();
                    synchronized (this) {
                        out = new DataOutputStream(s.getOutputStream());
                        writeFrame(HANDSHAKE, MessageCodec.encode(provider.getDeviceInfo()));
                    }
                    if (statusListener != null) statusListener.onConnect(sessionId);
                    flush();
                    continue;
                }
                Class cls = types == null ? null : types.get(type);
                if (cls == null) {
                    ServiceLoader.logInfo(tag, "unknown message type " + type);
                    continue;
                }
                Object message = MessageCodec.decode(cls, payload);
                if (message instanceof Command) {
                    try {
                        ((Command) message).execute();
                    } catch (RuntimeException e) {
                        ServiceLoader.logError(tag, e);
                    }
                }
            }
        } catch (EOFException e) {
            reason = "closed by server";
        } catch (IOException e) {
            reason = String.valueOf(e.getMessage());
        }
        boolean current = socket == s;
        if (current) close();
        if (current && statusListener != null) statusListener.onDisconnect(reason);
    }
}
