package vivu.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Camera;

import com.google.gson.JsonObject;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.annotation.MessageType;
import app.message.base.Packet;
import app.network.MessageCodec;
import okeelive.com.R;
import stubserver.MediaServer;
import vivu.live.config.request.LoginRequest;
import vivu.live.config.request.PublishRequest;
import vivu.live.config.request.ReleaseRequest;
import vivu.live.config.request.StopRequest;
import vivu.live.config.request.WatchRequest;
import vivu.live.listener.ResultListener;
import vivu.live.listener.StringCallback;

@RunWith(RobolectricTestRunner.class)
public class LiveClientTest {
    // The listener of the latest connect hears the login result.
    private static final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private static final ResultListener listener = (success, message) -> results.add(success + " " + message);
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private MediaServer media;
    private Context context;

    /** A second client of the media server beside the SDK, which has one connection per process. */
    class Client {
        final DataInputStream in;
        final DataOutputStream out;
        final String sessionId;

        Client() throws IOException {
            Socket socket = new Socket(context.getString(R.string.media_host), media.server.getPort());
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            sessionId = read(0).get("sessionId").getAsString();
            LoginRequest login = new LoginRequest();
            login.appId = context.getString(R.string.media_app_id);
            login.token = LiveClient.md5Hex(login.appId + context.getString(R.string.media_app_secret) + sessionId);
            send(login);
            assertEquals(0, read(3001).get("status").getAsInt());
        }

        void send(Packet packet) throws IOException {
            byte[] payload = MessageCodec.encode(packet);
            out.writeInt(payload.length + 4);
            out.writeInt(packet.getClass().getAnnotation(MessageType.class).value());
            out.write(payload);
        }

        JsonObject read(int type) throws IOException {
            while (true) {
                int length = in.readInt();
                int t = in.readInt();
                byte[] payload = new byte[length - 4];
                in.readFully(payload);
                if (t == type) return MessageCodec.decode(JsonObject.class, payload);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        media = new MediaServer(0).start();
        AppConfig config = new AppConfig();
        config.setMediaPort(media.server.getPort());
        AppPreferences.setAppConfig(context, config);
        results.clear();
    }

    @After
    public void stopServer() throws IOException {
        media.server.stop();
    }

    private String connect(String secret) throws InterruptedException {
        LiveFacade.connect(context, context.getString(R.string.media_app_id), secret, listener);
        return results.poll(10, TimeUnit.SECONDS);
    }

    private String next() throws InterruptedException {
        return events.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void connectsToTheStoredMediaServerAndAuthenticates() throws Exception {
        assertEquals("true Authenticated!", connect(context.getString(R.string.media_app_secret)));
        assertTrue(LiveClient.isAuthenticated());
        // a second screen connects with its own listener
        BlockingQueue<String> second = new LinkedBlockingQueue<>();
        LiveFacade.connect(context, context.getString(R.string.media_app_id), context.getString(R.string.media_app_secret), (success, message) -> second.add(success + " " + message));
        assertEquals("true Authenticated!", second.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void aWrongSecretIsRefused() throws Exception {
        assertEquals("false Invalid app id or token", connect("wrong"));
    }

    @Test
    public void aPublisherGoesLiveAndHearsOfItsViewersUntilItStops() throws Exception {
        connect(context.getString(R.string.media_app_secret));
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        BroadcastView view = new BroadcastView(context) {
            @Override
            public void onViewJoined(long id, String liveId, String sessionId) {
                events.add("joined " + liveId + " " + sessionId);
            }

            @Override
            public void onViewLeft(long id, String liveId, String sessionId) {
                events.add("left " + liveId + " " + sessionId);
            }
        };
        view.setBroadCastListener(new StringCallback() {
            @Override
            public void onSuccess(String liveId) {
                events.add("live " + liveId);
            }

            @Override
            public void onFailure(String error) {
                events.add("failed " + error);
            }
        });
        view.previewCamera();
        view.broadcast("42");
        assertEquals("live 42", next());

        Client viewer = new Client();
        WatchRequest watch = new WatchRequest();
        watch.liveId = "42";
        watch.peerConnectionClientId = 5;
        watch.sdp = "v=0\r\no=- 1 2 IN IP4 host\r\ns=-\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\na=recvonly\r\na=rtpmap:96 VP8/90000\r\n";
        viewer.send(watch);
        assertTrue(viewer.read(3006).get("sdp").getAsString().contains("a=sendonly"));
        assertEquals("joined 42 " + viewer.sessionId, next());
        ReleaseRequest release = new ReleaseRequest();
        release.liveId = "42";
        release.peerConnectionClientId = 5;
        viewer.send(release);
        assertEquals("left 42 " + viewer.sessionId, next());

        viewer.send(watch);
        assertEquals("joined 42 " + viewer.sessionId, next());
        view.stop();
        assertEquals("42", viewer.read(3013).get("liveId").getAsString());
    }

    @Test
    public void aViewerWatchesALiveUntilItsPublisherStops() throws Exception {
        connect(context.getString(R.string.media_app_secret));
        Client publisher = new Client();
        PublishRequest publish = new PublishRequest();
        publish.liveId = "43";
        publish.peerConnectionClientId = 7;
        publish.sdp = "v=0\r\no=- 1 2 IN IP4 host\r\ns=-\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\na=sendonly\r\na=rtpmap:96 VP8/90000\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:1\r\na=sendonly\r\na=rtpmap:111 opus/48000/2\r\n";
        publisher.send(publish);
        assertEquals(0, publisher.read(3003).get("status").getAsInt());

        WatchingView view = new WatchingView(context) {
            @Override
            public void onViewConnected(long id, String liveId) {
                events.add("connected " + liveId);
            }

            @Override
            public void onBroadCastStop(long id, String liveId, boolean isActive) {
                super.onBroadCastStop(id, liveId, isActive);
                events.add("stopped " + liveId);
            }
        };
        view.view("43");
        assertEquals("connected 43", next());
        publisher.read(3007);
        StopRequest stop = new StopRequest();
        stop.liveId = "43";
        stop.peerConnectionClientId = 7;
        publisher.send(stop);
        assertEquals("stopped 43", next());
        view.stop();
    }
}
