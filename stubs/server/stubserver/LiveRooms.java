/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * watching a live room: entering and leaving, the viewer lists, the room's chat and barrage, gifts and
 * their ranks, the user card's block, the end of a live as viewers see it.
 */
package stubserver;

import com.google.gson.JsonObject;

class LiveRooms {
    final AppServer app;

    LiveRooms(AppServer app, JsonObject seed) {
        this.app = app;
    }
}
