/*
 * Stand-in for the media signalling server of vivu.live, which the project does not hold. It signs
 * in SDK clients with the app id and secret of its settings, keeps the lives in memory, answers
 * offers with SDP computed from them (it is the far end of every peer connection, as a media
 * server is: a publisher sends to it, viewers receive from it), gives each connection its own ICE
 * candidate, and tells publishers and viewers of each other's comings and goings. The open rooms of
 * the seed are on air from its start, sent by the server itself (their hosts' devices are not here).
 * Start it with: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.MediaServer
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.annotation.MessageType;
import vivu.live.LiveClient;
import vivu.live.config.IceCandidate2;
import vivu.live.config.RtcConfig;
import vivu.live.config.request.AddCandidateRequest;
import vivu.live.config.request.CloseRequest;
import vivu.live.config.request.LoginRequest;
import vivu.live.config.request.PublishRequest;
import vivu.live.config.request.ReleaseRequest;
import vivu.live.config.request.StopRequest;
import vivu.live.config.request.WatchRequest;
import vivu.live.config.response.CandidateResponse;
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

public class MediaServer {
    /** One peer connection of a client: its id on the client's side and its offer. */
    static class Peer {
        final StubServer.Session session;
        final long id;
        final String offer;
        boolean checking;

        Peer(StubServer.Session session, long id, String offer) {
            this.session = session;
            this.id = id;
            this.offer = offer;
        }
    }

    static class Live {
        Peer publisher;
        final Map<String, Peer> viewers = new LinkedHashMap<>();
    }

    /** What the server's own sources send: video and audio, as a host's camera does. */
    static final String SOURCE = "v=0\r\no=- 0 2 IN IP4 0.0.0.0\r\ns=-\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\n"
            + "a=sendonly\r\na=rtpmap:96 VP8/90000\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:1\r\na=sendonly\r\na=rtpmap:111 opus/48000/2\r\n";
    public final StubServer server;
    final Map<String, Live> lives = new HashMap<>();
    private final String host;
    private final String appId;
    private final String appSecret;

    public MediaServer(int port) throws IOException {
        Map<Integer, Class> types = new HashMap<>();
        for (Class c : new Class[] {LoginRequest.class, PublishRequest.class, WatchRequest.class, AddCandidateRequest.class,
                StopRequest.class, ReleaseRequest.class, CloseRequest.class}) {
            types.put(((MessageType) c.getAnnotation(MessageType.class)).value(), c);
        }
        server = new StubServer(port, types);
        host = AppServer.setting("media_host");
        appId = AppServer.setting("media_app_id");
        appSecret = AppServer.setting("media_app_secret");
        server.on(3000, (s, json, m) -> login(s, (LoginRequest) m));
        server.on(3002, (s, json, m) -> publish(s, (PublishRequest) m));
        server.on(3005, (s, json, m) -> watch(s, (WatchRequest) m));
        server.on(3008, (s, json, m) -> candidate(s, (AddCandidateRequest) m));
        server.on(3012, (s, json, m) -> stop(s, (StopRequest) m));
        server.on(3015, (s, json, m) -> release(s, (ReleaseRequest) m));
        server.on(3023, (s, json, m) -> close(s, (CloseRequest) m));
        // the app server gives the seed's rooms the live ids 1, 2, ... in the seed's order
        File seed = new File("stubs/server/seed.json");
        JsonArray rooms = seed.exists() ? new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("rooms") : new JsonArray();
        for (int i = 1; i <= rooms.size(); i++) {
            Live live = new Live();
            live.publisher = new Peer(null, 0, SOURCE);
            lives.put(String.valueOf(i), live);
        }
    }

    public MediaServer start() {
        server.start();
        return this;
    }

    /** LoginRequest (3000): the token must be md5Hex(appId + appSecret + sessionId). */
    void login(StubServer.Session session, LoginRequest request) throws IOException {
        boolean valid = appId.equals(request.appId) && LiveClient.md5Hex(appId + appSecret + session.id).equals(request.token);
        LoginResponse reply = new LoginResponse(valid ? 0 : 1, request.appId);
        if (valid) {
            session.state.put("appId", appId);
            reply.config = new RtcConfig();
        } else {
            reply.message = "Invalid app id or token";
        }
        session.send(reply);
    }

    /** PublishRequest (3002): the live id becomes this connection's, answered with the server's SDP. */
    synchronized void publish(StubServer.Session session, PublishRequest request) throws IOException {
        PublishResponse reply = new PublishResponse();
        reply.liveId = request.liveId;
        reply.peerConnectionClientId = request.peerConnectionClientId;
        Live live = lives.get(request.liveId);
        if (!session.state.containsKey("appId")) {
            reply.status = 1;
            reply.message = "Not signed in";
        } else if (live != null && live.publisher.session != session) {
            reply.status = 2;
            reply.message = "The live id is in use";
        } else {
            if (live == null) {
                live = new Live();
                lives.put(request.liveId, live);
            }
            live.publisher = new Peer(session, request.peerConnectionClientId, request.sdp);
            reply.sdp = answer(request.sdp, null);
        }
        session.send(reply);
    }

    /** WatchRequest (3005): answered with SDP sending what the live publishes; its publisher hears SessionResponse (3007). */
    synchronized void watch(StubServer.Session session, WatchRequest request) throws IOException {
        WatchResponse reply = new WatchResponse();
        reply.liveId = request.liveId;
        reply.peerConnectionClientId = request.peerConnectionClientId;
        Live live = lives.get(request.liveId);
        if (!session.state.containsKey("appId")) {
            reply.status = 1;
            reply.message = "Not signed in";
        } else if (live == null) {
            reply.status = 2;
            reply.message = "The live is not on air";
        } else {
            live.viewers.put(session.id, new Peer(session, request.peerConnectionClientId, request.sdp));
            reply.sdp = answer(request.sdp, live.publisher.offer);
        }
        session.send(reply);
        if (reply.status == 0 && live.publisher.session != null) {
            live.publisher.session.send(new SessionResponse(request.liveId, session.id));
        }
    }

    /** AddCandidateRequest (3008): the first candidate of a connection starts its checks, and the server sends its own. */
    synchronized void candidate(StubServer.Session session, AddCandidateRequest request) throws IOException {
        Peer peer = peer(session, request.liveId, request.peerConnectionClientId);
        if (peer != null && !peer.checking) {
            peer.checking = true;
            CandidateResponse reply = new CandidateResponse();
            reply.peerConnectionClientId = peer.id;
            reply.candidate = new IceCandidate2(request.candidate.sdpMid, request.candidate.sdpMLineIndex,
                    "candidate:1 1 udp 2122260223 " + host + " " + server.getPort() + " typ host generation 0");
            session.send(reply);
        }
    }

    /** StopRequest (3012) of the publisher: the live ends and its viewers hear StatusResponse (3013). */
    synchronized void stop(StubServer.Session session, StopRequest request) throws IOException {
        Live live = lives.get(request.liveId);
        if (live != null && live.publisher == peer(session, request.liveId, request.peerConnectionClientId)) {
            end(request.liveId);
        }
    }

    /** Ends a live, as its publisher's stop does: a seeded room's host's device stops sending. */
    public synchronized void end(String liveId) throws IOException {
        Live live = lives.remove(liveId);
        if (live == null) return;
        for (Peer viewer : live.viewers.values()) {
            viewer.session.send(new StatusResponse(0, liveId));
        }
    }

    /** ReleaseRequest (3015) of a viewer: answered with ResultResponse (3016); the publisher hears SessionInfoResponse (3017). */
    synchronized void release(StubServer.Session session, ReleaseRequest request) throws IOException {
        Live live = lives.get(request.liveId);
        Peer viewer = peer(session, request.liveId, request.peerConnectionClientId);
        if (viewer != null && viewer != live.publisher) {
            live.viewers.remove(session.id);
            if (live.publisher.session != null) live.publisher.session.send(new SessionInfoResponse(request.liveId, session.id));
        }
        session.send(new ResultResponse(viewer == null ? 1 : 0, request.liveId));
    }

    /**
     * CloseRequest (3023) of a publisher whose connection failed: its media session is closed, it is
     * asked to offer again (LiveIdResponse 3018) and the viewers are closed (LiveResponse 3014).
     */
    synchronized void close(StubServer.Session session, CloseRequest request) throws IOException {
        Live live = lives.get(request.liveId);
        boolean publisher = live != null && live.publisher == peer(session, request.liveId, request.peerConnectionClientId);
        CloseResponse reply = new CloseResponse();
        reply.peerConnectionClientId = request.peerConnectionClientId;
        reply.status = publisher ? 0 : 1;
        session.send(reply);
        if (publisher) {
            lives.remove(request.liveId);
            for (Peer viewer : live.viewers.values()) {
                viewer.session.send(new LiveResponse(request.liveId));
            }
            LiveIdResponse retry = new LiveIdResponse();
            retry.liveId = request.liveId;
            session.send(retry);
        }
    }

    Peer peer(StubServer.Session session, String liveId, long id) {
        Live live = lives.get(liveId);
        if (live == null) return null;
        Peer peer = live.publisher.session == session ? live.publisher : live.viewers.get(session.id);
        return peer != null && peer.id == id ? peer : null;
    }

    /**
     * The answer to an offer: each m-section accepted with the offered codecs, receiving what the
     * client sends, and sending what it asks for when the live (published offer) has that media.
     */
    String answer(String offer, String published) {
        String ufrag = UUID.randomUUID().toString().substring(0, 8);
        String password = UUID.randomUUID().toString();
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 " + host + "\r\ns=-\r\nt=0 0\r\n");
        String kind = null;
        for (String line : offer.split("\r\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' '));
                sdp.append(line).append("\r\nc=IN IP4 ").append(host).append("\r\na=ice-ufrag:").append(ufrag)
                        .append("\r\na=ice-pwd:").append(password).append("\r\n");
            } else if (line.startsWith("a=group:") || line.startsWith("a=mid:") || line.startsWith("a=rtpmap:")
                    || line.startsWith("a=fmtp:") || line.equals("a=rtcp-mux")) {
                sdp.append(line).append("\r\n");
            } else if (line.equals("a=sendonly") || line.equals("a=sendrecv")) {
                sdp.append("a=recvonly\r\n");
            } else if (line.equals("a=recvonly")) {
                sdp.append(published != null && published.contains("m=" + kind + " ") ? "a=sendonly\r\n" : "a=inactive\r\n");
            }
        }
        return sdp.toString();
    }

    public static void main(String[] args) throws Exception {
        MediaServer media = new MediaServer(Integer.parseInt(AppServer.setting("media_port"))).start();
        System.out.println("media server stand-in on " + AppServer.setting("media_host") + ":" + media.server.getPort());
        Thread.currentThread().join();
    }
}
