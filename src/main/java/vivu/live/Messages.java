package vivu.live;

/** Error texts the SDK reports to its listeners. */
public class Messages {
    public static String SESSION_ERROR = "The media session was lost.";
    public static String NOT_AUTHENTICATED = "Not signed in to the media server.";
    public static String NO_CAMERA = "No camera found.";
}
