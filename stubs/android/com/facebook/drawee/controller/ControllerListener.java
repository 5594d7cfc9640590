// Stand-in for Fresco's com.facebook.drawee.controller.ControllerListener (Fresco cannot start on
// the JVM).
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public interface ControllerListener<INFO> {
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);
}
