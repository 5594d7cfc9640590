package vivu.live;

/** Error texts of the peer connections. */
public class ErrorMessages {
    public static String iceConnectionFailed = "ICE connection failed.";
}
