// Stand-in for the Facebook SDK's com.facebook.GraphResponse (not served here).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject json;

    GraphResponse(JSONObject json) {
        this.json = json;
    }

    /** The reply's JSON, or null when the request failed. */
    public JSONObject getJSONObject() {
        return json;
    }
}
