/*
 * Receives JSON text, with separate callbacks for received and sent messages.
 */
package vivu.live.listener;

public interface TextListener {
    void onTextReceived(String json);

    void onTextSent(String json);
}
