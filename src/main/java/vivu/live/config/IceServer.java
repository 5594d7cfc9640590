/*
 * Holds one ICE server entry: a URI plus a username and password, each a public String that starts
 * null until set.
 */
package vivu.live.config;

import app.annotation.SerializedName;

public class IceServer {
    /**
     * Server URI
     */
    @SerializedName(key = "uri")
    public String uri;
    /**
     * Username
     */
    @SerializedName(key = "username")
    public String username;
    /**
     * Password
     */
    @SerializedName(key = "password")
    public String password;
}
