/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * going live: preparing and starting a live, styles, inviting a viewer to go live together, a game in
 * the room, karaoke, ending a live with its stats.
 */
package stubserver;

import com.google.gson.JsonObject;

class Broadcasts {
    final AppServer app;

    Broadcasts(AppServer app, JsonObject seed) {
        this.app = app;
    }
}
