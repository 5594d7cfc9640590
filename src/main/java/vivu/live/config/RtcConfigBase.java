/*
 * Holds the ICE server list in a final field that always exists and is changed in place.
 */
package vivu.live.config;

import app.annotation.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class RtcConfigBase {
    @SerializedName(key = "iceServers")
    public final List<IceServer> iceServers = new ArrayList<>();
}
