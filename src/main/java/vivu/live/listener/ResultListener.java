/*
 * Receives a success flag together with a message string.
 */
package vivu.live.listener;

public interface ResultListener {
    void onResult(boolean isSuccess, String message);
}
