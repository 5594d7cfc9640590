// Stand-in for Fresco's com.facebook.drawee.interfaces.DraweeController (Fresco cannot start on
// the JVM): loads an image into the hierarchy it is attached to.
package com.facebook.drawee.interfaces;

public interface DraweeController {
    void setHierarchy(DraweeHierarchy hierarchy);
}
