package com.selbera.live.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbera.live.message.request.CSLogin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.annotation.MessageType;
import app.message.base.Packet;
import app.network.MessageCodec;
import stubserver.AppServer;

/** A second signed-in user of the app server stand-in, on a plain socket: it sends the project's messages and keeps the frames it hears. */
class Peer implements AutoCloseable {
    final Socket socket;
    final DataOutputStream out;
    /** The frames heard, each JSON with its type under "@type". */
    final List<JsonObject> heard = new CopyOnWriteArrayList<>();

    Peer(AppServer server, String phone) throws Exception {
        socket = new Socket(AppServer.setting("server_host"), server.server.getPort());
        out = new DataOutputStream(socket.getOutputStream());
        DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    byte[] payload = new byte[in.readInt() - 4];
                    int type = in.readInt();
                    in.readFully(payload);
                    JsonObject json = new JsonParser().parse(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                    json.addProperty("@type", type);
                    heard.add(json);
                }
            } catch (IOException e) {
                // closed
            }
        });
        reader.setDaemon(true);
        reader.start();
        CSLogin login = new CSLogin();
        login.setDialCode(84);
        login.setPhone(phone);
        login.setToken("123456");
        send(login);
        await(2);
    }

    synchronized void send(Packet packet) throws IOException {
        byte[] payload = MessageCodec.encode(packet);
        out.writeInt(payload.length + 4);
        out.writeInt(packet.getClass().getAnnotation(MessageType.class).value());
        out.write(payload);
        out.flush();
    }

    /** The latest frame of a type heard, waiting for one while the app's main looper runs. */
    JsonObject await(int type) throws InterruptedException {
        return find(type, false);
    }

    /** The first frame of a type heard that the test has not taken yet, which it takes. */
    JsonObject next(int type) throws InterruptedException {
        return find(type, true);
    }

    private JsonObject find(int type, boolean take) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (int j = 0; j < heard.size(); j++) {
                JsonObject frame = heard.get(take ? j : heard.size() - 1 - j);
                if (frame.get("@type").getAsInt() == type && (!take || heard.remove(frame))) return frame;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        throw new AssertionError("the peer heard no " + type);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
