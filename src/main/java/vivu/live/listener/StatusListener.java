/*
 * Receives an int status code together with a text message.
 */
package vivu.live.listener;

public interface StatusListener {
    void onStatus(int code, String message);
}
