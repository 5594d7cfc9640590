/*
 * Receives a width and height pair, both as int values.
 */
package vivu.live.listener;

public interface ResolutionListener {
    void onResolution(int width, int height);
}
