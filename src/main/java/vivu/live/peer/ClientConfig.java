package vivu.live.peer;

/** Audio and codec switches for the PeerConnectionFactory, taken from the server's RtcConfig. */
public class ClientConfig {
    public boolean disableBuiltInAEC;
    public boolean disableBuiltInAGC;
    public boolean disableBuiltInNS;
    public boolean useOpenSLES;
    public boolean videoCodecHwAcceleration;
    public boolean videoFlexfecEnabled;
}
