/*
 * Drives one WebRTC peer connection for a call identified by peerConnectionId.
 * createPeerConnection builds constraints and the connection, and createOffer and
 * setRemoteDescription start the SDP exchange. SdpObserverImpl and PeerObserver receive the
 * library's results and forward them to PeerConnectionEvents. Shared fields such as the
 * connection, tracks, renderers, queued candidates and isError are read and changed inside tasks
 * posted to the executor, while the numeric state is changed on the caller's thread. Remote ICE
 * candidates are held in a queue until a description set succeeds with a remote description
 * present, and after the first reported error most tasks do nothing.
 */
package vivu.live.peer;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class PeerConnectionClient {


    private static final String vivuTag = "vivuPeerConnection";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_CODEC_VP8 = "VP8";
    private static final String VIDEO_CODEC_VP9 = "VP9";
    private static final String VIDEO_CODEC_H264 = "H264";
    private static final String VIDEO_CODEC_H264_BASELINE = "H264 Baseline";
    private static final String AUDIO_CODEC_OPUS = "opus";
    private static final String AUDIO_CODEC_ISAC = "ISAC";
    /**
     * Attribute names that setCodecBitrate writes into a=fmtp lines, for video and audio
     * respectively.
     */
    private static final String VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate";
    private static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";
    /**
     * These keys are added as mandatory "false" constraints only when
     * config.audioProcessingDisabled is set.
     */
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";

    private static final String AUDIO_LEVEL_CONTROL_CONSTRAINT = "levelControl";
    private static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    private static final String DISABLE_WEBRTC_AGC_AND_HPF = "googAutoGainControl2";
    private static final String DISABLE_WEBRTC_AGC_DISABLE_TYPING_DETECTION = "googTypingNoiseDetection";

    private static final String ECHO_CANCELLATION_CONSTRAINT = "echoCancellation";
    /**
     * Capture size used when the config gives 0 for width or height.
     */
    private static final int HD_VIDEO_WIDTH = 1280;
    private static final int HD_VIDEO_HEIGHT = 720;

    private CallConfig config;
    private int captureFps;
    private int captureWidth;
    private VideoCapturer videoCapturer;
    private int captureHeight;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;
    private VideoSource videoSource;
    private AudioSource audioSource;
    private PeerConnectionEvents events;
    private final PeerObserver peerObserver = new PeerObserver();
    private final SdpObserverImpl sdpObserver = new SdpObserverImpl();
    private final PeerConnectionFactory factory;
    private MediaConstraints sdpConstraints;
    private MediaConstraints audioConstraints;

    /**
     * Null until buildPeerConnection creates it; while non-null, remote candidates are held here,
     * and once drainIceCandidates applies them and nulls it, new candidates go straight to the
     * connection.
     */
    private List<IceCandidate> queuedCandidates;
    private PeerConnection peerConnection;
    /**
     * Set only by the first reportError task; afterwards most posted tasks return without touching
     * the connection.
     */
    private boolean isError = false;
    // Numeric connection state, reported to stateListener on change.
    private int state = 1;
    /**
     * Keeps one VideoRenderer per callback so a callback is not wrapped twice and can later be
     * detached from whichever videoTrack is current; nulled in closePeerConnection, after which
     * addRenderer and removeRenderer return early.
     */
    private Map<VideoRenderer.Callbacks, VideoRenderer> renderers = new HashMap<>();
    /**
     * Requested enabled flags, kept so tracks created or received later start in the same state.
     */
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    private long peerConnectionId;
    /**
     * The first description from onCreateSuccess, after codec reordering; it is what
     * onLocalDescription reports.
     */
    private SessionDescription localSdp;
    private String remoteUserId;
    private String videoCodec;
    private boolean preferIsac;
    private ScheduledExecutorService executor;
    private MediaConstraints pcConstraints;
    private MediaStream localStream;
    private StateChangeListener stateListener;

    /**
     * Only stores the id, factory and executor; nothing is built until createPeerConnection.
     */
    public PeerConnectionClient(long peerConnectionId, final PeerConnectionFactory factory, ScheduledExecutorService executor) {
        this.peerConnectionId = peerConnectionId;
        this.executor = executor;
        this.factory = factory;
        this.isError = false;
        this.captureStopped = false;
    }

    /**
     * Returns the index of the first line starting with "m=audio " or "m=video ", or -1; with
     * lines ["v=0", "m=audio 9 ...", "m=video 9 ..."] and isAudio false it returns 2.
     */
    private static int findMediaLine(boolean isAudio, String[] sdpLines) {
        String mediaDescriptor = isAudio ? "m=audio " : "m=video ";

        for (int index = 0; index < sdpLines.length; index++) {
            if (sdpLines[index].startsWith(mediaDescriptor)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * An empty iterable gives "" even when a trailing separator is requested; ["a","b"] with
     * "\r\n" and true gives "a\r\nb\r\n".
     */
    private static String joinWithSeparator(Iterable<? extends CharSequence> items, String separator, boolean appendTrailingSeparator) {
        Iterator<?> iter = items.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder builder = new StringBuilder((CharSequence) iter.next());
        while (iter.hasNext()) {
            builder.append(separator).append((CharSequence) iter.next());
        }
        if (appendTrailingSeparator) {
            builder.append(separator);
        }
        return builder.toString();
    }

    /**
     * Moves the given payload types to the front of an m-line and keeps the rest in their order,
     * e.g. "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" with [98] becomes "m=video 9 UDP/TLS/RTP/SAVPF
     * 98 96 97". A line with three or fewer tokens is rejected with null.
     */
    private static String reorderMediaPayloads(List<String> sortedPriorityPayloads, String mLine) {
        List<String> origLineParts = Arrays.asList(mLine.split(" "));
        if (origLineParts.size() <= 3) {
            Log.e(vivuTag, "Wrong SDP media description format: " + mLine);
            return null;
        }
        List<String> header = origLineParts.subList(0, 3);
        List<String> unpriorityPayloads = new ArrayList<>(
            origLineParts.subList(3, origLineParts.size()));
        // Removing the prioritized types here stops them from appearing twice in the rebuilt line.
        unpriorityPayloads.removeAll(sortedPriorityPayloads);

        List<String> newLineParts = new ArrayList<>();
        newLineParts.addAll(header);
        newLineParts.addAll(sortedPriorityPayloads);
        newLineParts.addAll(unpriorityPayloads);
        String newLine = joinWithSeparator(newLineParts, " ", false);
        return newLine;
    }

    /**
     * Starts capture at the size and rate set by createMediaConstraints, so that must run first;
     * the new track then takes videoEnabled and every renderer already registered.
     */
    private VideoTrack createLocalVideoTrack(final VideoCapturer videoCapturer) {
        videoSource = factory.createVideoSource(videoCapturer);
        videoCapturer.startCapture(captureWidth, captureHeight, captureFps);

        videoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        videoTrack.setEnabled(videoEnabled);
        addRenderersToTrack();
        return videoTrack;
    }

    /**
     * Does nothing when the state is unchanged; otherwise it notifies the listener, if one is set,
     * on the calling thread with the old and new values.
     */
    private void changeState(int newState) {
        if (newState != state) {
            int oldState = state;
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(peerConnectionId, oldState, state);
            }
        }
    }

    /**
     * Posted to the executor so the isError check and set happen in task order; only the first
     * error reaches onError and later ones are dropped.
     */
    private void reportError(final int errorCode, final String errorMessage) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isError) {
                    Log.e(vivuTag, errorMessage);
                    events.onError(peerConnectionId, errorCode, errorMessage);
                    isError = true;
                }
            }
        });
    }

    /**
     * Splits on CRLF, finds the first m-line of the requested kind and collects the payload type
     * of every matching rtpmap line anywhere in the SDP. For example, "a=rtpmap:100 VP9/90000"
     * yields "100", which then leads the m-line. Without an m-line, a match or a well-formed
     * m-line, the input comes back unchanged; otherwise the result ends with CRLF.
     */
    private static String preferCodec(String sdp, String codec, boolean isAudio) {
        final String[] lines = sdp.split("\r\n");
        final int mLineIndex = findMediaLine(isAudio, lines);
        if (mLineIndex == -1) {
            Log.w(vivuTag, "No mediaDescription line, so can't prefer " + codec);
            return sdp;
        }

        final List<String> codecPayloadTypes = new ArrayList<>();

        // The codec name goes into the regex as written; "(/\d+)+" accepts both "VP8/90000" and
        // "opus/48000/2".
        final Pattern codecPattern =
            Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        for (int i = 0; i < lines.length; ++i) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecPayloadTypes.add(codecMatcher.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            Log.w(vivuTag, "No payload types with name " + codec);
            return sdp;
        }

        final String newMLine = reorderMediaPayloads(codecPayloadTypes, lines[mLineIndex]);
        if (newMLine == null) {
            return sdp;
        }
        Log.d(vivuTag, "Change media description from: " + lines[mLineIndex] + " to " + newMLine);
        lines[mLineIndex] = newMLine;
        return joinWithSeparator(Arrays.asList(lines), "\r\n", true /* appendTrailingSeparator */);
    }

    /**
     * Uses only the first rtpmap line for the codec. If an fmtp line for that payload type exists,
     * the bitrate parameter is appended to it; otherwise a new fmtp line is inserted right after
     * the rtpmap line. For opus on payload 111 with bitrate 32 the added text is
     * "maxaveragebitrate=32000". The output ends with CRLF.
     */
    static private String setCodecBitrate(String codec, boolean isVideoCodec, String sdp, int bitrate) {
        String[] lines = sdp.split("\r\n");
        String payloadType = null;
        int rtpmapLineIndex = -1;

        Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");

        for (int i = 0; i < lines.length; ++i) {
            Matcher m = codecPattern.matcher(lines[i]);
            if (m.matches()) {
                payloadType = m.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }

        if (payloadType == null) {
            Log.w(vivuTag, "No rtpmap for " + codec + " codec");
            return sdp;
        }
        Log.d(vivuTag, "Found " + codec + " rtpmap " + payloadType + " at " + lines[rtpmapLineIndex]);

        // Matches fmtp lines whose first parameter is name=digits, such as "a=fmtp:111
        // minptime=10;useinbandfec=1".
        Pattern fmtpPattern = Pattern.compile("^a=fmtp:" + payloadType + " \\w+=\\d+.*[\r]?$");
        int fmtpLineIndex = -1;
        for (int i = 0; i < lines.length; i++) {
            if (fmtpPattern.matcher(lines[i]).matches()) {
                fmtpLineIndex = i;
                break;
            }
        }

        boolean hasFmtpParam = fmtpLineIndex != -1;
        if (hasFmtpParam) {
            Log.d(vivuTag, "Found " + codec + " " + lines[fmtpLineIndex]);
            if (isVideoCodec) {
                lines[fmtpLineIndex] += "; " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrate;
            } else {
                // The audio value is multiplied by 1000, while the video start bitrate is written
                // as given.
                lines[fmtpLineIndex] += "; " + AUDIO_CODEC_PARAM_BITRATE + "=" + (bitrate * 1000);
            }
            Log.d(vivuTag, "Update remote SDP line: " + lines[fmtpLineIndex]);

        }
        // Rebuilds the SDP; the inserted line lands immediately after the rtpmap line, and only
        // when no fmtp line was found.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            builder.append(lines[i]).append("\r\n");
            if (!hasFmtpParam && i == rtpmapLineIndex) {
                String bitrateSet;
                if (isVideoCodec) {
                    bitrateSet = "a=fmtp:" + payloadType + " "
                        + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrate;
                } else {
                    bitrateSet = "a=fmtp:" + payloadType + " " + AUDIO_CODEC_PARAM_BITRATE + "="
                        + (bitrate * 1000);
                }
                Log.d(vivuTag, "Add remote SDP line: " + bitrateSet);
                builder.append(bitrateSet).append("\r\n");
            }
        }
        sdp = builder.toString();
        return sdp;
    }

    /**
     * Acts only for a camera capturer on a video call with no error; the handler receives the
     * switch result from the capturer.
     */
    private void switchCameraInternal(CameraVideoCapturer.CameraSwitchHandler handler) {
        if (!(videoCapturer instanceof CameraVideoCapturer)) {
            return;
        }
        if (!config.videoCallEnabled || isError || videoCapturer == null) {
            return;
        }
        ((CameraVideoCapturer) videoCapturer).switchCamera(handler);
    }

    /**
     * Applies held candidates in arrival order, then nulls the queue so a second call does nothing
     * and later candidates skip queuing.
     */
    private void drainIceCandidates() {
        if (queuedCandidates != null) {
            for (IceCandidate candidate : queuedCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedCandidates = null;
        }
    }

    /**
     * Detaches renderers before dropping the video track and disposes the connection before the
     * audio source. Capture is stopped, ignoring any exception, before the capturer is disposed,
     * and the video source is disposed after it. It then sets state 9, sends
     * onPeerConnectionClosed and clears events.
     */
    private void closePeerConnection() {
        Log.d(vivuTag, "Closing peer connection.");
        if (this.videoTrack != null) {
            for (VideoRenderer.Callbacks callbacks : renderers.keySet()) {
                videoTrack.removeRenderer(renderers.get(callbacks));
            }
            renderers.clear();
            renderers = null;
            videoTrack = null;
        }

        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        Log.d(vivuTag, "Closing audio source.");
        if (this.audioSource != null) {
            this.audioSource.dispose();
            this.audioSource = null;
        }
        Log.d(vivuTag, "Stopping capture.");
        if (this.videoCapturer != null) {
            try {
                this.videoCapturer.stopCapture();
            } catch (Exception e) {
                // ignore
            }
            this.captureStopped = true;
            this.videoCapturer.dispose();
            this.videoCapturer = null;
        }
        Log.d(vivuTag, "Closing video source.");
        if (this.videoSource != null) {
            this.videoSource.dispose();
            this.videoSource = null;
        }
        localStream = null;
        changeState(9);
        events.onPeerConnectionClosed(peerConnectionId);
        events = null;

    }

    /**
     * Depends on createMediaConstraints having filled pcConstraints, the capture size and
     * audioConstraints. It picks the preferred codecs used for SDP reordering, creates the
     * connection and, for video calls, attaches a local stream with one video and one audio track.
     */
    private void buildPeerConnection() {
        if (factory == null || isError) {
            Log.e(vivuTag, "PeerConnection factory is not created: ");
            return;
        }
        preferIsac = config.audioCodec != null && config.audioCodec.equals(AUDIO_CODEC_ISAC);

        videoCodec = VIDEO_CODEC_VP8;
        if (config.videoCodec != null) {
            // "H264 Baseline" maps to the SDP codec name "H264"; any value not named in a case
            // gives VP8.
            switch (config.videoCodec) {
                case VIDEO_CODEC_VP8:
                    videoCodec = VIDEO_CODEC_VP8;
                    break;
                case VIDEO_CODEC_VP9:
                    videoCodec = VIDEO_CODEC_VP9;
                    break;
                case VIDEO_CODEC_H264_BASELINE:
                    videoCodec = VIDEO_CODEC_H264;
                    break;
                default:
                    videoCodec = VIDEO_CODEC_VP8;
            }
        }
        // Created before the connection exists, so remote candidates arriving before the remote
        // description is applied are held rather than added.
        queuedCandidates = new LinkedList<>();
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(config.iceServers);
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

        peerConnection = factory.createPeerConnection(rtcConfig, pcConstraints, peerObserver);
        // Without videoCallEnabled no local stream is added and, with the SDP constraints below,
        // the connection only receives.
        if (config.videoCallEnabled) {
            localStream = factory.createLocalMediaStream("ARDAMS");
            localStream.addTrack(createLocalVideoTrack(videoCapturer));
            localStream.addTrack(createAudioTrack());
            peerConnection.addStream(localStream);
        }
        Log.d(vivuTag, "Peer connection created: "+ peerConnectionId);

    }

    /**
     * Must run before buildPeerConnection. For video calls, a width or height of 0 gives 1280x720,
     * and an fps of 0 gives 30, so 0x0 at 0 fps becomes 1280x720 at 30. Capture fields are left at
     * 0 for non-video calls.
     */
    private void createMediaConstraints() {
        pcConstraints = new MediaConstraints();
        pcConstraints.optional.add(
            new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));

        final boolean isVideoCall = config.videoCallEnabled;
        if (isVideoCall) {
            captureWidth = config.captureWidth;
            captureHeight = config.captureHeight;
            captureFps = config.captureFps;
            if (captureWidth == 0 || captureHeight == 0) {
                captureWidth = HD_VIDEO_WIDTH;
                captureHeight = HD_VIDEO_HEIGHT;
            }
            if (captureFps == 0) {
                captureFps = 30;
            }
        }
        // Create audio constraints.
        audioConstraints = new MediaConstraints();
        if (config.audioProcessingDisabled) {
            audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(DISABLE_WEBRTC_AGC_AND_HPF, "false"));
            audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(DISABLE_WEBRTC_AGC_DISABLE_TYPING_DETECTION, "false"));
            audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(ECHO_CANCELLATION_CONSTRAINT, "false"));
        }
        if (config.levelControlEnabled) {
            audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_LEVEL_CONTROL_CONSTRAINT, "true"));
        }

        // A sending (video call) peer does not offer to receive media; a receiving peer does.
        sdpConstraints = new MediaConstraints();
        boolean useAudio = !isVideoCall;
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
            "OfferToReceiveAudio", String.valueOf(useAudio)));
        if (!isVideoCall) {
            sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo", "true"));
        }else{
            sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo", "false"));
        }
    }

    /**
     * Uses the audio constraints built in createMediaConstraints and applies the current
     * audioEnabled flag.
     */
    private AudioTrack createAudioTrack() {
        audioSource = factory.createAudioSource(audioConstraints);
        audioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        audioTrack.setEnabled(audioEnabled);
        return audioTrack;
    }

    /**
     * Requires videoTrack to be non-null; it is called whenever a local or remote video track
     * becomes current.
     */
    private void addRenderersToTrack() {
        for (VideoRenderer.Callbacks callbacks : renderers.keySet()) {
            VideoRenderer renderer = renderers.get(callbacks);
            videoTrack.addRenderer(renderer);
        }
    }

    public int getState() {
        return state;
    }

    public void setRemoteUserId(String remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    /**
     * Posted to the executor so the capturer check runs in order with close.
     */
    public void switchCamera2(final CameraVideoCapturer.CameraSwitchHandler handler) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                switchCameraInternal(handler);
            }
        });
    }

    /**
     * Dropped once the connection is gone or an error occurred; otherwise it is queued or applied
     * depending on whether the queue has been drained.
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null || isError) {
                    return;
                }
                // Queue candidates until the queue has been drained.
                if (queuedCandidates != null) {
                    queuedCandidates.add(candidate);
                } else {
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    /**
     * State 6 is set at once on the caller's thread, while the SDP rewrite runs later on the
     * executor. The remote SDP gets the same ISAC and video codec preference as local
     * descriptions, plus the opus bitrate when configured. The outcome arrives in sdpObserver.
     */
    public void setRemoteDescription(final SessionDescription sessionDescription) {

        changeState(6);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null || isError) {
                    return;
                }
                String sdp = sessionDescription.description;
                if (preferIsac) {
                    sdp = preferCodec(sdp, AUDIO_CODEC_ISAC, true);
                }
                if (config.videoCallEnabled) {
                    sdp = preferCodec(sdp, videoCodec, false);
                }

                if (config.opusBitrate > 0) {
                    sdp = setCodecBitrate(AUDIO_CODEC_OPUS, false, sdp, config.opusBitrate);
                }
                final SessionDescription remoteSessionDescription = new SessionDescription(sessionDescription.type, sdp);
                peerConnection.setRemoteDescription(sdpObserver, remoteSessionDescription);
            }
        });
    }

    /**
     * Removes the mapping and detaches the renderer from the current track, if one exists; unknown
     * callbacks are ignored.
     */
    public void removeRenderer(final VideoRenderer.Callbacks callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback == null || renderers == null) {
                    return;
                }
                if (renderers.containsKey(callback)) {
                    VideoRenderer renderer = renderers.get(callback);
                    renderers.remove(callback);
                    if (videoTrack != null) {
                        videoTrack.removeRenderer(renderer);
                    }
                }
            }
        });
    }

    /**
     * Must come before the other operations, whose tasks queue behind this one. A failure during
     * setup is reported as error 1 and rethrown inside the executor task.
     */
    public void createPeerConnection(CallConfig config, PeerConnectionEvents events) {
        Log.d(vivuTag, "create peer connection");
        this.videoCapturer = config.videoCapturer;
        this.config = config;
        this.events = events;
        changeState(2);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    createMediaConstraints();
                    buildPeerConnection();
                } catch (Exception e) {
                    reportError(1, "Failed to create peer connection: " + e.getMessage());
                    throw e;
                }
            }
        });
    }

    /**
     * Stores the flag even without a track, so a track created or received later starts in that
     * state.
     */
    public void setVideoEnabled(final boolean enabled) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                videoEnabled = enabled;
                if (videoTrack != null) {
                    videoTrack.setEnabled(enabled);
                }
            }
        });
    }

    /**
     * Dropped once the connection is gone or an error occurred.
     */
    public void removeIceCandidates(final IceCandidate[] candidates) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null || isError) {
                    return;
                }
                // Drain the queued remote candidates if there is any so that
                // they are processed in the proper order.
                drainIceCandidates();
                peerConnection.removeIceCandidates(candidates);
            }
        });
    }

    public String getRemoteUserId() {
        return this.remoteUserId;
    }

    /**
     * A callback already registered is ignored; a new one is wrapped and attached to the current
     * track, if any.
     */
    public void addRenderer(final VideoRenderer.Callbacks callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback == null || renderers == null) {
                    return;
                }
                if (!renderers.containsKey(callback)) {
                    VideoRenderer renderer = new VideoRenderer(callback);
                    renderers.put(callback, renderer);
                    if (videoTrack != null) {
                        videoTrack.addRenderer(renderer);
                    }
                }
            }
        });
    }

    /**
     * Same pattern as setVideoEnabled, for the audio track.
     */
    public void setAudioEnabled(final boolean enabled) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                audioEnabled = enabled;
                if (audioTrack != null) {
                    audioTrack.setEnabled(enabled);
                }
            }
        });
    }

    /**
     * Returns at once only while the state is 8 or 9. Teardown runs later on the executor and moves
     * the state to 9.
     */
    public void close() {
        if (state == 8 || state == 9) {
            return;
        }
        // Setting state 8 before posting makes a repeated close return at once even though
        // teardown has not yet run.
        changeState(8);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                closePeerConnection();
            }
        });
    }

    /**
     * Tells pauseVideo and resumeVideo whether capture is currently stopped; createLocalVideoTrack
     * starts capture without changing it.
     */
    private boolean captureStopped;

    /**
     * Restarts capture at the stored size and rate only when it was stopped and the capturer still
     * exists, which close prevents by nulling it.
     */
    public void resumeVideo() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && captureStopped) {
                    videoCapturer.startCapture(captureWidth, captureHeight, captureFps);
                    captureStopped = false;
                }
            }
        });
    }

    /**
     * An interruption while stopping is ignored, and capture is still marked stopped.
     */
    public void pauseVideo() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && !captureStopped) {
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                    }
                    captureStopped = true;
                }
            }
        });
    }

    /**
     * State 4 is set at once; the offer is created later on the executor and arrives in
     * SdpObserverImpl.onCreateSuccess.
     */
    public void createOffer() {
        changeState(4);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null && !isError) {
                    Log.d(vivuTag, "PC Create OFFER");
                    peerConnection.createOffer(sdpObserver, sdpConstraints);
                }
            }
        });
    }

    public CallConfig getConfig() {
        return this.config;
    }

    /**
     * Receives the library's results for creating and setting descriptions; work on the connection
     * is posted back to the executor.
     */
    private class SdpObserverImpl implements SdpObserver {
        public void onCreateFailure(final String error) {
            reportError(5, "createSDP error: " + error);
        }

        /**
         * Only the first created description is used; a second reports error 4. It applies the
         * ISAC and video codec preference but not the opus bitrate, and it stores localSdp before
         * the set is posted.
         */
        public void onCreateSuccess(final SessionDescription origSdp) {
            if (localSdp != null) {
                reportError(4, "Multiple SDP create.");
                return;
            }
            String sdp = origSdp.description;
            if (preferIsac) {
                sdp = preferCodec(sdp, AUDIO_CODEC_ISAC, true);
            }
            if (config.videoCallEnabled) {
                sdp = preferCodec(sdp, videoCodec, false);
            }
            final SessionDescription newSdp = new SessionDescription(origSdp.type, sdp);
            localSdp = newSdp;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection != null && !isError) {
                        peerConnection.setLocalDescription(sdpObserver, newSdp);
                    }
                }
            });
        }

        public void onSetFailure(final String error) {
            reportError(6, "setSDP error: " + error);
        }

        @Override
        public void onSetSuccess() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection == null || isError) {
                        return;
                    }
                    if (peerConnection.getRemoteDescription() == null) {
                        changeState(5);
                        events.onLocalDescription(peerConnectionId, localSdp);
                    } else {
                        changeState(7);
                        // Since we have a remote SDP now add the queued remote candidates.
                        drainIceCandidates();
                    }
                }
            });
        }
    }


    /**
     * Turns connection callbacks into executor tasks that report to events under this client's id.
     */
    private class PeerObserver implements PeerConnection.Observer {

        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    events.onIceCandidate2(peerConnectionId, candidate);
                }
            });
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (candidates == null) {
                        return;
                    }
                    events.onIceCandidatesRemoved(peerConnectionId, candidates);
                }
            });
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Log.d(vivuTag, "SignalingState: " + newState);
        }

        /**
         * Per observer, so a CONNECTED, DISCONNECTED, CONNECTED sequence gives onFirstConnected
         * and onConnected, then onDisconnected, then onConnected only.
         */
        private boolean firstConnectionPending = true;
        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Log.d(vivuTag, "IceConnectionState: " + newState);
                    if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                        // Report the first connection only once.
                        if (firstConnectionPending) {
                            firstConnectionPending = false;
                            events.onFirstConnected(peerConnectionId);
                        }
                        events.onConnected(peerConnectionId);
                    } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                        events.onDisconnected(peerConnectionId);

                    } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                        // A failed ICE connection becomes error 2, which sets isError and stops
                        // later tasks; other states are only logged.
                        reportError(2, vivu.live.ErrorMessages.iceConnectionFailed);
                    }
                }
            });
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            Log.d(vivuTag, "IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onIceGatheringChange(final PeerConnection.IceGatheringState newState) {
            Log.d(vivuTag, "IceGatheringState: " + newState);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    events.onIceGatheringChange(peerConnectionId, newState);
                }
            });
        }

        /**
         * Accepts a remote stream with at most one track of each kind. Its tracks replace the
         * videoTrack and audioTrack fields, so enable toggles and renderers then apply to the
         * remote media.
         */
        @Override
        public void onAddStream(final MediaStream stream) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Log.d(vivuTag, "on add stream");
                    if (peerConnection == null || isError) {
                        return;
                    }
                    if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1) {
                        reportError(3, "Weird-looking stream: " + stream);
                        return;
                    }
                    Log.d(vivuTag, "stream: " + stream.videoTracks.size() + "," + stream.audioTracks.size());
                    if (stream.videoTracks.size() == 1) {
                        videoTrack = stream.videoTracks.get(0);
                        videoTrack.setEnabled(videoEnabled);
                        addRenderersToTrack();
                    }
                    if (stream.audioTracks.size() == 1) {
                        audioTrack = stream.audioTracks.get(0);
                        audioTrack.setEnabled(audioEnabled);
                    }
                }
            });
        }

        /**
         * Clears only the video track reference; the renderer map is kept for a later stream.
         */
        @Override
        public void onRemoveStream(final MediaStream stream) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    videoTrack = null;
                }
            });
        }

        @Override
        public void onDataChannel(final DataChannel dc) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onAddTrack(final RtpReceiver receiver, final MediaStream[] mediaStreams) {
        }
    }


    public long getPeerConnectionId() {
        return peerConnectionId;
    }
}
