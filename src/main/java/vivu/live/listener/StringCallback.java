/*
 * Reports success with a liveId string, or failure with an error message.
 */
package vivu.live.listener;

public interface StringCallback {
    void onSuccess(String liveId);

    void onFailure(String errorMessage);
}
