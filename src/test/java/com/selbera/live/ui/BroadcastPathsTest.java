package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbera.live.databinding.ActivityBroadcastBinding;
import com.selbera.live.message.cs.request.ListRequest;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.message.request.LiveActionRequest;
import com.selbera.live.ui.live.BroadcastActivity;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.splash.SplashActivity;
import com.selbera.live.ui.watch.OperationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.annotation.MessageType;
import app.message.base.Packet;
import app.network.MessageCodec;
import okeelive.com.R;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class BroadcastPathsTest {
    private final Flows flows = new Flows();
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        flows.start();
        flows.storeLogin("123456");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        peer = new Peer(flows.server, "901234567");
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
        flows.stop();
    }

    /** From the stored login: Main, its camera button, the prepare form filled and the live started and published. */
    private BroadcastActivity goLive(String title, String tags) {
        flows.open(SplashActivity.class, null);
        flows.connect();
        MainActivity main = flows.follow(MainActivity.class);
        main.findViewById(R.id.cameraButton).performClick();
        BroadcastActivity live = flows.follow(BroadcastActivity.class);
        ActivityBroadcastBinding binding = Flows.binding(live);
        binding.prepareLiveView.getBinding().titleTextView.setText(title);
        binding.prepareLiveView.getBinding().tagTextView.setText(tags);
        binding.prepareLiveView.getBinding().startButton.performClick();
        flows.until(() -> binding.operationView.getVisibility() == View.VISIBLE && OperationView.sLiveId > 0
                && binding.operationView.mBinding.viewTopViewButton.getVisibility() == View.VISIBLE, "the live started");
        return live;
    }

    @Test
    public void goingLiveFromMainOpensARoomThatOthersSee() throws Exception {
        BroadcastActivity live = goLive("Đêm nhạc mộc", "#acoustic#guitar");
        OperationView operation = ((ActivityBroadcastBinding) Flows.binding(live)).operationView;
        AppServer.Room room = flows.server.rooms.get(OperationView.sLiveId);
        assertEquals("Minh Anh", room.streamer.info.getName());
        assertEquals("Đêm nhạc mộc", room.title);
        assertEquals(View.VISIBLE, operation.mBinding.viewTopViewButton.getVisibility());
        assertTrue(Flows.shows(operation, "Minh Anh"));

        LiveActionRequest list = new LiveActionRequest();
        peer.send(list);
        JsonObject rooms = peer.await(52);
        assertTrue(rooms.toString().contains("Đêm nhạc mộc"));
        peer.send(new ListRequest());
        assertTrue(peer.await(25).getAsJsonArray("tags").toString().contains("acoustic"));
    }

    /** A second signed-in client on the app server stand-in: it sends the project's messages and keeps the frames it hears. */
    static class Peer implements AutoCloseable {
        final Socket socket;
        final DataOutputStream out;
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

        /** The latest frame of a type heard, waiting for one. */
        JsonObject await(int type) throws InterruptedException {
            for (int i = 0; i < 500; i++) {
                for (int j = heard.size() - 1; j >= 0; j--) {
                    if (heard.get(j).get("@type").getAsInt() == type) return heard.get(j);
                }
                Thread.sleep(10);
            }
            throw new AssertionError("the peer heard no " + type);
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
