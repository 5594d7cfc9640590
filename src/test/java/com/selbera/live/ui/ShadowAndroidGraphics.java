package com.selbera.live.ui;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The JVM has no EGL to ask for OpenGL ES 2.0; the game host's surface is made all the same. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    /** No GL thread runs here to answer the end of the surface (a finishing game host's pause waits for it). */
    @Implementation
    protected void destroy() {
    }
}
