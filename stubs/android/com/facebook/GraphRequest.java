// Stand-in for the Facebook SDK's com.facebook.GraphRequest (not served here). No Graph host is
// reached: the request is answered locally from the stand-in sign-in (AccessToken) and reported
// on the main thread. An edge of "/me" lists the people the stand-in knows there: none, as it signs
// in one user alone, so the page is the last one (empty "after" cursor). A request without the
// current token fails (no JSON), as the Graph API refuses it.
package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void executeAsync() {
        final GraphResponse response = new GraphResponse(execute());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onCompleted(response);
            }
        });
    }

    private JSONObject execute() {
        String path = Uri.parse(graphPath).getPath();
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()
                || path == null || !path.startsWith("/me/")) {
            return null;
        }
        try {
            JSONObject cursors = new JSONObject().put("before", "").put("after", "");
            return new JSONObject().put("data", new JSONArray())
                    .put("paging", new JSONObject().put("cursors", cursors));
        } catch (JSONException e) {
            return null;
        }
    }
}
