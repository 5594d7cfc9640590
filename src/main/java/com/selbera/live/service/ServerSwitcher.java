package com.selbera.live.service;

import android.content.Context;
import android.content.Intent;

/** Moves the app to the address set in ConnectionManager.host/port and starts its screens anew. */
public class ServerSwitcher {
    private static final ServerSwitcher instance = new ServerSwitcher();

    public static ServerSwitcher getInstance() {
        return instance;
    }

    public void restartApp(Context context) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().restart();
        } else {
            ConnectionManager.init(context);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
