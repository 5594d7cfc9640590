/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * private chat: conversations and their messages, sending and reading, new chat, delete and mute,
 * blocking and the blocked list, system messages.
 */
package stubserver;

import com.google.gson.JsonObject;

class Chats {
    final AppServer app;

    Chats(AppServer app, JsonObject seed) {
        this.app = app;
    }
}
