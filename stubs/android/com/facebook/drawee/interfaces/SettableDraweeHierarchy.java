// Stand-in for Fresco's com.facebook.drawee.interfaces.SettableDraweeHierarchy (Fresco cannot
// start on the JVM).
package com.facebook.drawee.interfaces;

import android.graphics.drawable.Drawable;

public interface SettableDraweeHierarchy extends DraweeHierarchy {
    void setImage(Drawable drawable, float progress, boolean immediate);
}
