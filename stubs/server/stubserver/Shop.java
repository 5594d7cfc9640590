/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * the shop, the closet, free coins, top-up and pages, notification settings, feedback and the country list.
 */
package stubserver;

import com.google.gson.JsonObject;

class Shop {
    final AppServer app;

    Shop(AppServer app, JsonObject seed) {
        this.app = app;
    }
}
