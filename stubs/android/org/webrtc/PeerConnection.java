/*
 * Stand-in for org.webrtc (Android WebRTC, not served): a peer connection doing the signalling
 * side of the real one. Offers are SDP texts built from the local tracks and the offer constraints,
 * a remote description must fit the signalling state, host candidates (loopback) are produced
 * after the local description is set, and ICE counts as connected once both descriptions and a
 * remote candidate are known. Remote tracks are made from what the remote description sends.
 * No media flows. Observers are called on the caller's thread.
 */
package org.webrtc;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE }

    public enum KeyType { ECDSA }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.NEGOTIATE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private static final SecureRandom random = new SecureRandom();
    private static final String AUDIO_CODECS = "111 103";
    private static final String AUDIO_RTPMAP = "a=rtpmap:111 opus/48000/2\r\na=rtpmap:103 ISAC/16000\r\n";
    private static final String VIDEO_CODECS = "96 98 100";
    private static final String VIDEO_RTPMAP = "a=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\na=rtpmap:100 H264/90000\r\n";

    private final RTCConfiguration config;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> localCandidates = new ArrayList<>();
    private final List<String> remoteCandidates = new ArrayList<>();
    private final String address = InetAddress.getLoopbackAddress().getHostAddress();
    private final String ufrag = token(4);
    private final String password = token(22);
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.config = config;
        this.observer = observer;
    }

    private static String token(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) s.append(Integer.toString(random.nextInt(36), 36));
        return s.toString();
    }

    public boolean addStream(MediaStream stream) {
        localStreams.add(stream);
        return true;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** An offer with one m-section per kind of media that is sent (local track) or asked for. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.STABLE) {
            sdpObserver.onCreateFailure("CreateOffer called in wrong state: " + signalingState);
            return;
        }
        List<String> sections = new ArrayList<>();
        AudioTrack audio = null;
        VideoTrack video = null;
        String label = null;
        for (MediaStream stream : localStreams) {
            if (audio == null && !stream.audioTracks.isEmpty()) audio = stream.audioTracks.get(0);
            if (video == null && !stream.videoTracks.isEmpty()) video = stream.videoTracks.get(0);
            label = stream.label;
        }
        if (audio != null || wants(constraints, "OfferToReceiveAudio")) {
            sections.add(section("audio", sections.size(), AUDIO_CODECS, AUDIO_RTPMAP, label, audio, wants(constraints, "OfferToReceiveAudio")));
        }
        if (video != null || wants(constraints, "OfferToReceiveVideo")) {
            sections.add(section("video", sections.size(), VIDEO_CODECS, VIDEO_RTPMAP, label, video, wants(constraints, "OfferToReceiveVideo")));
        }
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + Math.abs(random.nextLong()) + " 2 IN IP4 " + address + "\r\ns=-\r\nt=0 0\r\n");
        if (config.bundlePolicy == BundlePolicy.MAXBUNDLE && !sections.isEmpty()) {
            sdp.append("a=group:BUNDLE");
            for (int i = 0; i < sections.size(); i++) sdp.append(' ').append(i);
            sdp.append("\r\n");
        }
        for (String section : sections) sdp.append(section);
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    private String section(String kind, int mid, String codecs, String rtpmap, String label, MediaStreamTrack track, boolean receive) {
        return "m=" + kind + " 9 UDP/TLS/RTP/SAVPF " + codecs + "\r\n"
                + "c=IN IP4 " + address + "\r\n"
                + "a=ice-ufrag:" + ufrag + "\r\na=ice-pwd:" + password + "\r\n"
                + "a=mid:" + mid + "\r\n"
                + (track == null ? "a=recvonly" : receive ? "a=sendrecv" : "a=sendonly") + "\r\n"
                + (track == null ? "" : "a=msid:" + label + " " + track.id() + "\r\n")
                + (config.rtcpMuxPolicy == RtcpMuxPolicy.REQUIRE ? "a=rtcp-mux\r\n" : "")
                + rtpmap;
    }

    private static boolean wants(MediaConstraints constraints, String key) {
        List<MediaConstraints.KeyValuePair> pairs = new ArrayList<>(constraints.mandatory);
        pairs.addAll(constraints.optional);
        for (MediaConstraints.KeyValuePair pair : pairs) {
            if (pair.getKey().equals(key)) return Boolean.parseBoolean(pair.getValue());
        }
        return false;
    }

    private static List<String> sections(String sdp) {
        List<String> sections = new ArrayList<>();
        for (String part : sdp.split("\r\nm=")) sections.add(part);
        sections.remove(0);
        return sections;
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        boolean offer = sdp.type == SessionDescription.Type.OFFER;
        if (signalingState != (offer ? SignalingState.STABLE : SignalingState.HAVE_REMOTE_OFFER)) {
            sdpObserver.onSetFailure("Failed to set local " + sdp.type + " sdp: Called in wrong state: " + signalingState);
            return;
        }
        localDescription = sdp;
        setSignalingState(offer ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        gatherCandidates();
    }

    /** One host candidate per transport (UDP, and TCP when allowed) for each m-section, or for the first when bundled. */
    private void gatherCandidates() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        List<String> sections = sections(localDescription.description);
        int count = config.bundlePolicy == BundlePolicy.MAXBUNDLE ? Math.min(1, sections.size()) : sections.size();
        for (int i = 0; i < count; i++) {
            String mid = sections.get(i).replaceAll("(?s).*a=mid:(\\S+).*", "$1");
            int port = 49152 + random.nextInt(16384);
            localCandidates.add(new IceCandidate(mid, i, "candidate:1 1 udp 2122260223 " + address + " " + port + " typ host generation 0 ufrag " + ufrag));
            if (config.tcpCandidatePolicy == TcpCandidatePolicy.ENABLED) {
                localCandidates.add(new IceCandidate(mid, i, "candidate:2 1 tcp 1518280447 " + address + " 9 typ host tcptype active generation 0 ufrag " + ufrag));
            }
        }
        for (IceCandidate candidate : localCandidates) observer.onIceCandidate(candidate);
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        checkConnection();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        boolean answer = sdp.type == SessionDescription.Type.ANSWER;
        if (signalingState != (answer ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE)) {
            sdpObserver.onSetFailure("Failed to set remote " + sdp.type + " sdp: Called in wrong state: " + signalingState);
            return;
        }
        List<String> sections = sections(sdp.description);
        if (answer && sections.size() != sections(localDescription.description).size()) {
            sdpObserver.onSetFailure("Failed to set remote answer sdp: The m-sections of the answer do not match the offer.");
            return;
        }
        remoteDescription = sdp;
        setSignalingState(answer ? SignalingState.STABLE : SignalingState.HAVE_REMOTE_OFFER);
        MediaStream stream = new MediaStream("remote");
        for (String section : sections) {
            if (!section.contains("a=sendonly") && !section.contains("a=sendrecv")) continue;
            String mid = section.replaceAll("(?s).*a=mid:(\\S+).*", "$1");
            if (section.startsWith("audio")) stream.addTrack(new AudioTrack("remote-audio-" + mid));
            if (section.startsWith("video")) stream.addTrack(new VideoTrack("remote-video-" + mid));
        }
        if (!stream.audioTracks.isEmpty() || !stream.videoTracks.isEmpty()) observer.onAddStream(stream);
        sdpObserver.onSetSuccess();
        checkConnection();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || signalingState == SignalingState.CLOSED) return false;
        remoteCandidates.add(candidate.sdp);
        checkConnection();
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) remoteCandidates.remove(candidate.sdp);
        if (remoteCandidates.isEmpty() && iceConnectionState == IceConnectionState.CONNECTED) {
            setIceConnectionState(IceConnectionState.DISCONNECTED);
        }
        return true;
    }

    private void checkConnection() {
        if (iceConnectionState == IceConnectionState.NEW && remoteDescription != null && localDescription != null
                && !localCandidates.isEmpty() && !remoteCandidates.isEmpty()) {
            setIceConnectionState(IceConnectionState.CHECKING);
            setIceConnectionState(IceConnectionState.CONNECTED);
        }
    }

    private void setSignalingState(SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
    }

    private void setIceConnectionState(IceConnectionState state) {
        iceConnectionState = state;
        observer.onIceConnectionChange(state);
    }

    public void dispose() {
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        localStreams.clear();
    }
}
