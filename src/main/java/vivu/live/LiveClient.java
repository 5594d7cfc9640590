/*
 * Manages one connection to a live-media signalling server and logs in to it. connect sets up a
 * ServerClient once, registering its numeric message codes and a device type, and points it at a
 * host and port from the stored app config or resources. When the connection opens, an MD5 token
 * built from the app id, secret and session id goes out in a LoginRequest. onAuthenticate, a
 * subscriber on the shared EventBus, handles the LoginResponse: on success it stores the server's
 * RtcConfig in a static pool and starts PeerManager. The constructor stores itself as the static
 * instance, so the most recently built object is the one getInstance and isAuthenticated read.
 */
package vivu.live;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.selbera.live.message.object.AppConfig;
import com.selbera.live.utils.AppPreferences;

import app.network.ServerClient;
import app.message.base.Packet;
import app.message.types.DeviceInfo;
import app.service.ClientProvider;
import app.service.ConnectionListener;
import vivu.live.config.RtcConfig;
import vivu.live.config.request.AddCandidateRequest;
import vivu.live.config.request.AddCandidatesRequest;
import vivu.live.config.request.ChangeTypeRequest;
import vivu.live.config.request.CloseRequest;
import vivu.live.config.request.LoginRequest;
import vivu.live.config.request.PingRequest;
import vivu.live.config.request.PublishRequest;
import vivu.live.config.request.ReleaseRequest;
import vivu.live.config.request.StopRequest;
import vivu.live.config.request.WatchRequest;
import vivu.live.config.response.CandidateResponse;
import vivu.live.config.response.CandidatesResponse;
import vivu.live.config.response.CloseResponse;
import vivu.live.config.response.LiveIdResponse;
import vivu.live.config.response.LiveResponse;
import vivu.live.config.response.LoginResponse;
import vivu.live.config.response.PublishResponse;
import vivu.live.config.response.ResultResponse;
import vivu.live.config.response.SessionInfoResponse;
import vivu.live.config.response.SessionResponse;
import vivu.live.config.response.StatusResponse;
import vivu.live.config.response.WatchResponse;
import vivu.live.listener.ResultListener;
import vivu.live.peer.ClientConfig;
import okeelive.com.R;

public class LiveClient {
    // From the stored AppConfig, else the settings media_host and media_port.
    public static String host;
    public static int port;
    private static LiveClient instance;
    private ServerClient client;
    private static EventBus eventBus;
    private ResultListener listener;
    /**
     * Guards the one-time setup in init, so repeated connect calls reuse the same ServerClient and
     * never register this object with EventBus twice, which EventBus rejects.
     */
    private boolean initialized = false;
    private boolean authenticated = false;
    /**
     * Receives the server's config on a successful login; getSettings copies it into factory on
     * each call.
     */
    private static RtcConfig pool = new RtcConfig();
    private static RtcConfig factory = new RtcConfig();
    private Context appContext;

    LiveClient() {
        instance = this;
    }

    static LiveClient getInstance() {
        return instance;
    }

    private void init(Context context, ResultListener listener) {
        // Each connect's listener hears the login result, a later one replacing the first.
        this.listener = listener;
        if (!initialized) {
            // The context from the first connect is kept and later handed to PeerManager, even if
            // later connects pass another one.
            appContext = context;
            initialized = true;
            client = new ServerClient();
            client.setPacketListener(new ClientProvider() {
                @Override
                public Map<Integer, Class> getMessageTypes() {
                    // Codes come in request/response pairs, e.g. 3000 login request and 3001 login
                    // response; a new message class needs its own unused code here.
                    Map<Integer, Class> types = new HashMap<>();
                    types.put(3000, LoginRequest.class);
                    types.put(3001, LoginResponse.class);

                    types.put(3008, AddCandidateRequest.class);
                    types.put(3009, CandidateResponse.class);

                    types.put(3010, AddCandidatesRequest.class);
                    types.put(3011, CandidatesResponse.class);

                    types.put(3002, PublishRequest.class);
                    types.put(3003, PublishResponse.class);

                    types.put(3005, WatchRequest.class);
                    types.put(3006, WatchResponse.class);

                    types.put(3007, SessionResponse.class);

                    types.put(3012, StopRequest.class);
                    types.put(3013, StatusResponse.class);
                    types.put(3014, LiveResponse.class);

                    types.put(3015, ReleaseRequest.class);
                    types.put(3016, ResultResponse.class);
                    types.put(3017, SessionInfoResponse.class);
                    types.put(3018, LiveIdResponse.class);

                    types.put(3021, PingRequest.class);
                    types.put(3023, CloseRequest.class);
                    types.put(3022, ChangeTypeRequest.class);

                    types.put(3024, CloseResponse.class);
                    return types;
                }

                @Override
                public DeviceInfo getDeviceInfo() {
                    DeviceInfo info = new DeviceInfo();
                    info.deviceType = 1;
                    return info;
                }
            });
            // Registration is what lets onAuthenticate receive LoginResponse events.
            getEventBus().register(this);
        }
    }

    public static byte[] md5(String string) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset, so non-ASCII input hashes differently across
        // charsets.
        return md.digest(string.getBytes());
    }

    public static String md5Hex(String string) {
        StringBuilder sb = new StringBuilder("");
        try {
            byte[] md5 = LiveClient.md5(string);
            for (int i = 0; i < md5.length; i++) {
                // Adding 0x100 forces a three-digit hex string whose first digit is dropped,
                // keeping leading zeros: byte -1 gives 255+256=511, "1ff", then "ff"; byte 10
                // gives 266, "10a", then "0a". Sixteen bytes yield 32 characters.
                sb.append(Integer.toString((md5[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the result is empty or a partial hex string rather than an exception.
        return sb.toString();
    }

    public static EventBus getEventBus() {
        // Created lazily; the lock on EventBus.class makes concurrent first callers share a single
        // bus.
        if (eventBus == null) {
            synchronized (EventBus.class) {
                if (eventBus == null) {
                    eventBus = new EventBus();
                }
            }
        }
        return eventBus;
    }

    static RtcConfig getSettings() {
        return factory.copyFrom(pool);
    }

    static boolean isAuthenticated() {
        // Reports false until some LiveClient has been constructed.
        return instance == null ? false : instance.authenticated;
    }

    void connect(Context context, final String appId, final String appSecret, ResultListener listener) {
        // init must run first because it creates the client the listener is attached to.
        init(context, listener);
        client.setStatusListener(new ConnectionListener() {
            @Override
            public void onConnect(String sessionId) {
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.appId = appId;
                loginRequest.sdkVersion = 1;
                // The secret is never sent itself; the token binds it to this session id, so a new
                // token is computed on each reconnect.
                String token = md5Hex(appId + appSecret + sessionId);
                loginRequest.token = token;
                client.sendPacket(loginRequest);
            }

            @Override
            public void onDisconnect(String reason) {
                client.flush();
            }

            @Override
            public void onFailure(String reason) {

            }
        });
        AppConfig appConfig = AppPreferences.getAppConfig(context);
        // A null or empty stored host falls back to the media_host string resource.
        host = TextUtils.isEmpty(appConfig.getMediaHost()) ? context.getString(R.string.media_host) : appConfig.getMediaHost();
        // A stored port of 0 counts as unset and falls back to the media_port integer resource.
        port = appConfig.getMediaPort() == 0 ? context.getResources().getInteger(R.integer.media_port) : appConfig.getMediaPort();
        // The status listener is set before connecting, so a connection that opens at once still
        // triggers the login.
        client.connect(host, port);
    }

    void send(Packet message) {
        // Requires a prior connect; before that client is null and this throws.
        client.sendPacket(message);
    }

    @Subscribe
    public void onAuthenticate(LoginResponse response) {
        // Status 0 means success; any other status passes the server's message to the listener.
        if (response.status == 0) {
            authenticated = true;
            // The pool is updated before peers start, so getSettings reflects the server config
            // from then on.
            pool.copyFrom(response.config);
            // Only these six audio and video flags from the server config reach the peer side.
            ClientConfig config = new ClientConfig();
            config.disableBuiltInAEC = response.config.disableBuiltInAEC;
            config.disableBuiltInAGC = response.config.disableBuiltInAGC;
            config.disableBuiltInNS = response.config.disableBuiltInNS;
            config.useOpenSLES = response.config.useOpenSLES;
            config.videoCodecHwAcceleration = response.config.videoCodecHwAcceleration;
            config.videoFlexfecEnabled = response.config.videoFlexfecEnabled;
            PeerManager.getInstance().start(appContext, config);
            if (listener != null) {
                listener.onResult(true, "Authenticated!");
            }
        } else {
            if (listener != null) {
                listener.onResult(false, response.message);
            }
        }
    }
}
