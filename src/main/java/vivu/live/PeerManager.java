/*
 * Manages WebRTC peer connections and links them to the signaling server. Each connection has a
 * local numeric id and, once known, a remote live id key; both maps and the per-connection
 * listener lists are plain HashMaps with no locking. Events from PeerConnectionClient become
 * requests sent through LiveClient: SDP as Publish or Watch, ICE candidates, close and stop.
 * Responses posted on the shared EventBus are routed back by id or live id into remote
 * descriptions, candidates and BroadcastListener callbacks. start(), called after login, must
 * finish building the factory before createConnection can create anything.
 */
package vivu.live;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.Subscribe;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioUtils;

import vivu.live.config.IceCandidate2;
import vivu.live.config.request.AddCandidateRequest;
import vivu.live.config.request.AddCandidatesRequest;
import vivu.live.config.request.ChangeTypeRequest;
import vivu.live.config.request.CloseRequest;
import vivu.live.config.request.PublishRequest;
import vivu.live.config.request.ReleaseRequest;
import vivu.live.config.request.StopRequest;
import vivu.live.config.request.WatchRequest;
import vivu.live.config.response.CandidateResponse;
import vivu.live.config.response.CandidatesResponse;
import vivu.live.config.response.CloseResponse;
import vivu.live.config.response.LiveIdResponse;
import vivu.live.config.response.LiveResponse;
import vivu.live.config.response.PublishResponse;
import vivu.live.config.response.SessionInfoResponse;
import vivu.live.config.response.SessionResponse;
import vivu.live.config.response.StatusResponse;
import vivu.live.config.response.WatchResponse;
import vivu.live.listener.BroadcastListener;
import vivu.live.listener.CameraEventListener;
import vivu.live.peer.CallConfig;
import vivu.live.peer.ClientConfig;
import vivu.live.peer.PeerConnectionClient;
import vivu.live.peer.PeerConnectionEvents;

public class PeerManager implements PeerConnectionEvents {
    private static PeerManager instance;

    /**
     * Lazily creates the singleton; its constructor registers it on the event bus, so one instance
     * means one subscriber.
     */
    public static PeerManager getInstance() {
        if (instance == null) {
            instance = new PeerManager();
        }

        return instance;
    }

    /**
     * Listeners per connection id; close() removes the list, so no callbacks reach them after a
     * connection closes.
     */
    private Map<Long, List<BroadcastListener>> listenersByConnection = new HashMap<>();
    /**
     * Pre-incremented, so the first id handed out is 1 and 0 never names a connection.
     */
    private long nextId = 0;
    private HashMap<Long, PeerConnectionClient> connectionsById = new HashMap<>();
    /**
     * Keyed by remote user or live id; a second connection under the same key replaces the first
     * here, while both stay in connectionsById.
     */
    private HashMap<String, PeerConnectionClient> connectionsByKey = new HashMap<>();
    /**
     * A single thread that builds the factory, runs close notifications and is shared with every
     * PeerConnectionClient, so work queued on it runs in submission order.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private PeerConnectionFactory factory;
    /**
     * Set by audio record errors; once true, start() never builds a factory.
     */
    private boolean hasError = false;
    /**
     * True from start() until initPeerFactory finishes, so a second start() during the build does
     * not queue another one.
     */
    private boolean initializing = false;

    private PeerManager() {
        LiveClient.getEventBus().register(this);
    }

    /**
     * Listeners are read before close() because close() removes the list; they get onError right
     * away and onConnectionClosed later on the executor.
     */
    private void notifyError(long id, int errorCode, String errorMessage) {
        SdkLog.log("connection: " + id + ".Error: " + errorMessage);
        List<BroadcastListener> listeners = listenersByConnection.get(id);
        if (listeners != null) {
            for (BroadcastListener listener : listeners) {
                listener.onError(id, errorCode, errorMessage);
            }
        }
        close(id);
    }

    /**
     * Runs on the executor; the global field-trial and audio settings must be in place before the
     * factory is constructed at the end.
     */
    private void initPeerFactory(Context context, ClientConfig config) {
        String fieldTrials = "";

        if (config.videoFlexfecEnabled) {
            // Trials concatenate as name/value/ entries; with FlexFEC on the string is
            // "WebRTC-FlexFEC-03/Enabled/WebRTC-IntelVP8/Enabled/", otherwise it holds only the
            // VP8 entry.
            fieldTrials += "WebRTC-FlexFEC-03/Enabled/";
        }

        fieldTrials += "WebRTC-IntelVP8/Enabled/";

        PeerConnectionFactory.initializeFieldTrials(fieldTrials);

        // Turning OpenSL ES off is done by blacklisting the device for it.
        if (!config.useOpenSLES) {
            Log.d("PeerConnection", "Disable OpenSL ES audio even if device supports it");
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true /* enable */);
        } else {
            Log.d("PeerConnection", "Allow OpenSL ES audio if device supports it");
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(false);
        }

        // A true disable flag selects WebRTC's own software processing instead of the device's
        // built-in effect; false lets the built-in effect be used when the device has one.
        if (config.disableBuiltInAEC) {
            Log.d("PeerConnection", "Disable built-in AEC even if device supports it");
            WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
        } else {
            Log.d("PeerConnection", "Enable built-in AEC if device supports it");
            WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(false);
        }

        if (config.disableBuiltInAGC) {
            Log.d("PeerConnection", "Disable built-in AGC even if device supports it");
            WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
        } else {
            Log.d("PeerConnection", "Enable built-in AGC if device supports it");
            WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(false);
        }

        if (config.disableBuiltInNS) {
            Log.d("PeerConnection", "Disable built-in NS even if device supports it");
            WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);
        } else {
            Log.d("PeerConnection", "Enable built-in NS if device supports it");
            WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(false);
        }

        // All three audio record failures only log and set hasError; connections that are already
        // open are left as they are.
        WebRtcAudioRecord.setErrorCallback(new WebRtcAudioRecord.WebRtcAudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {
                Log.e("PeerConnection", "onWebRtcAudioRecordError: " + errorMessage);

                markError(errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                Log.e("PeerConnection", "onWebRtcAudioRecordInitError: " + errorMessage);

                markError(errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordStartError(
                    WebRtcAudioRecord.AudioRecordStartErrorCode errorCode, final String errorMessage) {
                Log.e("PeerConnection", "onWebRtcAudioRecordStartError: " + errorMessage);
                markError(errorMessage);
            }
        });

        // Create peer connection factory.
        PeerConnectionFactory.initializeAndroidGlobals(context, config.videoCodecHwAcceleration);
        factory = new PeerConnectionFactory(null);
        Log.d("PeerConnection", "Peer connection factory created: " + factory);
        // Cleared only after factory is assigned, so start() sees either a build in progress or a
        // finished factory.
        this.initializing = false;
    }

    private void markError(String errorMessage) {
        this.hasError = true;
        Log.e("PeerConnection", errorMessage);
    }

    /**
     * An id is always allocated and returned; when the factory is not built yet nothing is stored,
     * so later calls with that id find no client and do nothing.
     */
    public long createConnection(String userId, CallConfig config) {
        nextId++;
        final long id = nextId;
        if (this.factory != null) {
            PeerConnectionClient client = new PeerConnectionClient(id, factory, executor);
            connectionsById.put(id, client);

            if (userId != null) {
                client.setRemoteUserId(userId);
                // With a null userId the connection can be reached only by its id until
                // putConnectionKey adds a key.
                this.connectionsByKey.put(userId, client);
            }

            // Passing this makes PeerManager the receiver of the connection's events, such as
            // onLocalDescription, the ICE callbacks and onError.
            client.createPeerConnection(config, this);
        }

        return id;
    }

    /**
     * Unknown ids are ignored; a known connection is asked to create an offer.
     */
    public void releaseConnection(long id) {
        final PeerConnectionClient client = connectionsById.get(id);
        if (client != null) {
            client.createOffer();
        }
    }

    @Override
    public void onError(long peerConnectionId, int errorCode, String errorDescription) {
        if (errorCode == 2) {
            PeerConnectionClient connectionClient = connectionsById.get(peerConnectionId);

            if (connectionClient != null) {
                CallConfig config = connectionClient.getConfig();
                if (config != null && config.videoCallEnabled) {
                    CloseRequest closeRequest = new CloseRequest();
                    closeRequest.peerConnectionClientId = peerConnectionId;
                    closeRequest.liveId = connectionClient.getRemoteUserId();
                    LiveClient.getInstance().send(closeRequest);
                    return;
                }
            }
        }

        notifyError(peerConnectionId, errorCode, errorDescription);
    }

    /**
     * The checks run on the calling thread and the build runs on the executor; the call does
     * nothing after an audio error, during a build, or once a factory exists.
     */
    public void start(final Context context, final ClientConfig config) {
        if (!this.hasError && !this.initializing && factory == null) {
            this.initializing = true;
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    initPeerFactory(context, config);
                }
            });
        }
    }

    /**
     * Also records userId as the connection's remote id, which later requests use as liveId; it
     * does not add a key to connectionsByKey.
     */
    public void applyRemoteDescription(long id, String userId, SessionDescription sdp) {
        PeerConnectionClient connectionClient = connectionsById.get(id);
        if (connectionClient != null) {
            connectionClient.setRemoteUserId(userId);
            connectionClient.setRemoteDescription(sdp);
        }
    }

    public void addIceCandidate(long id, IceCandidate candidate) {
        PeerConnectionClient connectionClient = connectionsById.get(id);
        if (connectionClient != null) {
            connectionClient.addRemoteIceCandidate(candidate);
        }
    }

    @Override
    public void onIceGatheringChange(long id, PeerConnection.IceGatheringState newState) {
        if (newState == PeerConnection.IceGatheringState.COMPLETE) {
            PeerConnectionClient client = connectionsById.get(id);
            if (client != null) {
                if (client.getRemoteUserId() != null) {
                    ChangeTypeRequest request = new ChangeTypeRequest();
                    request.liveId = client.getRemoteUserId();
                    request.peerConnectionClientId = id;

                    CallConfig config = client.getConfig();
                    if (config != null) {
                        request.type = config.videoCallEnabled ? 2 : 1;
                    }
                    LiveClient.getInstance().send(request);
                }
            }
        }
    }

    @Override
    public void onLocalDescription(long id, SessionDescription sdp) {
        PeerConnectionClient client = connectionsById.get(id);
        if (client != null) {
            CallConfig config = client.getConfig();
            if (config != null) {
                if (config.videoCallEnabled) {
                    PublishRequest request = new PublishRequest();
                    request.action = 1;
                    request.liveId = client.getRemoteUserId();
                    request.peerConnectionClientId = id;
                    request.sdp = sdp.description;
                    // startVideoBitrate is sent as the minimum bitrate, in both branches.
                    request.minVideoBitrate = config.startVideoBitrate;
                    request.maxVideoBitrate = config.maxVideoBitrate;
                    LiveClient.getInstance().send(request);
                } else {
                    WatchRequest request = new WatchRequest();
                    request.action = 1;
                    request.liveId = client.getRemoteUserId();
                    request.peerConnectionClientId = id;
                    request.sdp = sdp.description;
                    request.minVideoBitrate = config.startVideoBitrate;
                    request.maxVideoBitrate = config.maxVideoBitrate;
                    request.kms = config.serverUrl;
                    LiveClient.getInstance().send(request);
                }
            }
        }
    }

    public void setRenderer(long id, VideoRenderer.Callbacks renderer) {
        PeerConnectionClient client = connectionsById.get(id);
        if (client != null) {
            client.addRenderer(renderer);
        }
    }

    public void setCallback(long id, CameraEventListener callback) {
        PeerConnectionClient client = connectionsById.get(id);
        if (client != null) {
            client.switchCamera2(callback);
        }
    }

    /**
     * Lists are created on demand and checked with contains, so adding the same listener twice for
     * one id keeps one entry; listeners can be added before the connection exists.
     */
    public void addListener(long id, BroadcastListener listener) {
        List<BroadcastListener> listeners = listenersByConnection.get(id);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByConnection.put(id, listeners);
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addIceCandidates(long id, IceCandidate[] candidates) {
        PeerConnectionClient client = connectionsById.get(id);
        if (client != null) {
            client.removeIceCandidates(candidates);
        }
    }

    /**
     * Null and unknown keys are ignored; a client that is found is closed by its id, which clears
     * it from both maps.
     */
    public void closeByKey(String key) {
        if (key != null) {
            final PeerConnectionClient client = connectionsByKey.get(key);
            if (client != null) {
                close(client.getPeerConnectionId());
            }
        }
    }

    /**
     * Does not change the client's remote id; close() removes only the key equal to
     * getRemoteUserId(), so a key stored here under another value stays in the map after close().
     */
    public void putConnectionKey(String liveId, PeerConnectionClient client) {
        this.connectionsByKey.put(liveId, client);
    }

    public PeerConnectionClient findByKey(String liveId) {
        return liveId == null ? null : connectionsByKey.get(liveId);
    }

    /**
     * A video call sends StopRequest only when a remote id is known; a viewer always sends
     * ReleaseRequest, with liveId possibly null. The connection is closed locally in every case,
     * and close() ignores unknown ids.
     */
    public void hangUp(long id) {
        PeerConnectionClient client = connectionsById.get(id);

        if (client != null) {
            if (client.getConfig().videoCallEnabled) {
                if (client.getRemoteUserId() != null) {
                    StopRequest request = new StopRequest();
                    request.liveId = client.getRemoteUserId();
                    request.peerConnectionClientId = id;
                    LiveClient.getInstance().send(request);
                }
            } else {
                ReleaseRequest request = new ReleaseRequest();
                request.liveId = client.getRemoteUserId();
                request.peerConnectionClientId = id;
                LiveClient.getInstance().send(request);
            }
        }

        close(id);
    }

    @Override
    public void onIceCandidate2(long id, IceCandidate candidate) {
        if (candidate != null) {
            PeerConnectionClient client = connectionsById.get(id);
            if (client != null && client.getRemoteUserId() != null) {
                AddCandidateRequest addCandidateRequest = new AddCandidateRequest();
                addCandidateRequest.candidate = new IceCandidate2(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
                addCandidateRequest.liveId = client.getRemoteUserId();
                addCandidateRequest.peerConnectionClientId = id;
                LiveClient.getInstance().send(addCandidateRequest);
            }
        }
    }

    @Override
    public void onIceCandidatesRemoved(long id, IceCandidate[] candidates) {
        if (candidates != null) {
            PeerConnectionClient client = connectionsById.get(id);

            if (client != null && client.getRemoteUserId() != null) {
                AddCandidatesRequest request = new AddCandidatesRequest();
                request.candidates = new IceCandidate2[candidates.length];
                for (int i = 0; i < candidates.length; i++) {
                    IceCandidate candidate = candidates[i];
                    request.candidates[i] = new IceCandidate2(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
                }
                request.peerConnectionClientId = id;
                request.liveId = client.getRemoteUserId();
                LiveClient.getInstance().send(request);
            }
        }
    }

    /**
     * Removes the client from both maps before closing it, so callbacks that arrive afterwards
     * find nothing. Listeners get onConnectionClosed later on the executor thread, and a second
     * close for the same id does nothing.
     */
    public void close(final long connectionId) {
        SdkLog.log("close: " + connectionId);
        final PeerConnectionClient connectionClient = connectionsById.get(connectionId);
        if (connectionClient != null) {
            connectionsById.remove(connectionId);
            final List<BroadcastListener> listeners = listenersByConnection.remove(connectionId);
            if (connectionClient.getRemoteUserId() != null) {
                connectionsByKey.remove(connectionClient.getRemoteUserId());
            }
            connectionClient.close();

            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (listeners != null) {
                        for (BroadcastListener l : listeners) {
                            l.onConnectionClosed(connectionId);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onConnected(long peerConnectionId) {

    }

    @Override
    public void onPeerConnectionClosed(long peerConnectionId) {

    }

    @Override
    public void onDisconnected(long peerConnectionId) {

    }

    @Override
    public void onFirstConnected(long peerConnectionId) {
        PeerConnectionClient connectionClient = connectionsById.get(peerConnectionId);

        if (connectionClient != null) {
            CallConfig callConfig = connectionClient.getConfig();

            if (callConfig != null) {
                String remoteUserId = connectionClient.getRemoteUserId();
                List<BroadcastListener> listeners = listenersByConnection.get(peerConnectionId);
                if (listeners != null) {
                    for (BroadcastListener listener : listeners) {
                        if (callConfig.videoCallEnabled) {
                            listener.onBroadCastConnected(peerConnectionId, remoteUserId);
                        } else {
                            listener.onViewConnected(peerConnectionId, remoteUserId);
                        }
                    }
                }
            }
        }
    }

    public PeerConnectionClient getConnection(long id) {
        return connectionsById.get(id);
    }

    @Subscribe
    public void onIceCandidate(CandidateResponse response) {
        IceCandidate2 candidate2 = response.candidate;
        addIceCandidate(response.peerConnectionClientId, new IceCandidate(candidate2.sdpMid, candidate2.sdpMLineIndex, candidate2.sdp));
    }

    @Subscribe
    public void onIceFailed(CloseResponse closeResponse) {
        if (closeResponse == null || closeResponse.status == 0) {
            return;
        }
        notifyError(closeResponse.peerConnectionClientId, 2, Messages.SESSION_ERROR);
    }

    @Subscribe
    public void onRemoveIceCandidate(CandidatesResponse response) {
        if (response.candidates != null) {
            IceCandidate[] candidates = new IceCandidate[response.candidates.length];
            for (int i = 0; i < candidates.length; i++) {
                IceCandidate2 c = response.candidates[i];
                candidates[i] = new IceCandidate(c.sdpMid, c.sdpMLineIndex, c.sdp);
            }
            addIceCandidates(response.peerConnectionClientId, candidates);
        }
    }

    @Subscribe
    public void onRetryOffer(LiveIdResponse response) {
        if (response.liveId != null) {
            PeerConnectionClient connectionClient = connectionsByKey.get(response.liveId);
            List<BroadcastListener> listeners = null;
            if (connectionClient != null) {
                listeners = listenersByConnection.get(connectionClient.getPeerConnectionId());
            }

            if (listeners != null) {
                for (BroadcastListener listener : listeners) {
                    listener.onRetryOffer(connectionClient.getPeerConnectionId(), response.liveId);
                }
            }

            closeByKey(response.liveId);
        }
    }

    @Subscribe
    public void onStartLive(PublishResponse response) {
        if (response.status == 0) {
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.ANSWER, response.sdp);
            applyRemoteDescription(response.peerConnectionClientId, response.liveId, sdp);
        } else {
            notifyError(response.peerConnectionClientId, response.status + 50, response.message);
        }
    }

    @Subscribe
    public void onStartView(WatchResponse response) {
        if (response.status == 0) {
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.ANSWER, response.sdp);
            applyRemoteDescription(response.peerConnectionClientId, response.liveId, sdp);
        } else {
            notifyError(response.peerConnectionClientId, response.status + 80, response.message);
        }
    }

    @Subscribe
    public void onStartViewNotify(SessionResponse response) {
        if (response.liveId != null) {
            PeerConnectionClient connectionClient = connectionsByKey.get(response.liveId);
            if (connectionClient != null) {
                List<BroadcastListener> listeners = listenersByConnection.get(connectionClient.getPeerConnectionId());

                if (listeners != null) {
                    for (BroadcastListener l : listeners) {
                        l.onViewJoined(connectionClient.getPeerConnectionId(), response.liveId, response.sessionId);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onStopLive(StatusResponse response) {
        if (response.liveId != null) {
            PeerConnectionClient connectionClient = connectionsByKey.get(response.liveId);
            if (connectionClient != null) {
                List<BroadcastListener> listeners = listenersByConnection.get(connectionClient.getPeerConnectionId());
                if (listeners != null) {
                    for (BroadcastListener l : listeners) {
                        l.onBroadCastStop(connectionClient.getPeerConnectionId(), response.liveId, false);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onStopLiveNotify(LiveResponse response) {
        PeerConnectionClient connectionClient = connectionsByKey.get(response.liveId);
        if (connectionClient != null) {
            List<BroadcastListener> listeners = listenersByConnection.get(connectionClient.getPeerConnectionId());

            if (listeners != null) {
                for (BroadcastListener l : listeners) {
                    l.onBroadCastStop(connectionClient.getPeerConnectionId(), response.liveId, true);
                }
            }
        }

        closeByKey(response.liveId);
    }

    @Subscribe
    public void onStopViewNotify(SessionInfoResponse response) {
        if (response.liveId != null) {
            PeerConnectionClient connectionClient = connectionsByKey.get(response.liveId);
            if (connectionClient != null) {
                List<BroadcastListener> listeners = listenersByConnection.get(connectionClient.getPeerConnectionId());
                if (listeners != null) {
                    for (BroadcastListener l : listeners) {
                        l.onViewLeft(connectionClient.getPeerConnectionId(), response.liveId, response.sessionId);
                    }
                }
            }
        }
    }
}
