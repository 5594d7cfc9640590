// Stand-in for Fresco's com.facebook.drawee.interfaces.DraweeHierarchy (Fresco cannot start on the
// JVM): the drawable a drawee view shows.
package com.facebook.drawee.interfaces;

import android.graphics.drawable.Drawable;

public interface DraweeHierarchy {
    Drawable getTopLevelDrawable();
}
