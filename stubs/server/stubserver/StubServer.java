/*
 * Stand-in for the servers the project talks to and does not hold (the app's server, the media
 * signalling server). It speaks the project's frame format (see app.network.ServerClient), decodes
 * requests with the project's own message classes and codec, and hands each to a handler.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.annotation.MessageType;
import app.network.MessageCodec;
import app.network.ServerClient;

public class StubServer {
    /** Answers one decoded request. */
    public interface Handler {
        void handle(Session session, JsonObject json, Object message) throws IOException;
    }

    /** One client connection. */
    public class Session {
        public final String id = UUID.randomUUID().toString();
        public final Map<String, Object> state = new HashMap<>();
        private final DataOutputStream out;

        Session(Socket socket) throws IOException {
            out = new DataOutputStream(socket.getOutputStream());
        }

        public synchronized void send(int type, JsonObject json) throws IOException {
            byte[] payload = json.toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(payload.length + 4);
            out.writeInt(type);
            out.write(payload);
            out.flush();
        }

        /** Sends a message object of the project under its own type id. */
        public void send(Object message) throws IOException {
            send(message.getClass().getAnnotation(MessageType.class).value(), tree(message));
        }
    }

    private final Map<Integer, Class> types;
    /** The handlers of each type; a handler takes only the requests of its own part and leaves the others. */
    private final Map<Integer, List<Handler>> handlers = new HashMap<>();
    public final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final ServerSocket socket;

    public StubServer(int port, Map<Integer, Class> types) throws IOException {
        this.types = types;
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static JsonObject tree(Object message) {
        return new JsonParser().parse(new String(MessageCodec.encode(message), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void on(int type, Handler handler) {
        handlers.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public StubServer start() {
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> serve(client), "stub-session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-accept-" + getPort());
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve(Socket client) {
        Session session = null;
        try (Socket s = client) {
            session = new Session(s);
            sessions.add(session);
            JsonObject hello = new JsonObject();
            hello.addProperty("sessionId", session.id);
            session.send(ServerClient.HANDSHAKE, hello);
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int length = in.readInt();
                int type = in.readInt();
                byte[] payload = new byte[length - 4];
                in.readFully(payload);
                JsonElement json = new JsonParser().parse(new String(payload, StandardCharsets.UTF_8));
                Class cls = types.get(type);
                if (cls == null || !handlers.containsKey(type)) continue;
                Object message;
                try {
                    message = MessageCodec.decode(cls, payload);
                } catch (IllegalArgumentException e) {
                    message = null; // a request class the client only builds (no no-arg constructor): its handlers read the JSON
                }
                for (Handler handler : handlers.get(type)) handler.handle(session, json.getAsJsonObject(), message);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            sessions.remove(session);
        }
    }
}
