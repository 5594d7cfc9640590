/*
 * Turns raw sensor angles from OrientationEventListener into two callbacks for subclasses: a
 * portrait or landscape value and a rotation angle in 90-degree steps. Each angle is bucketed into
 * one of four quadrants with dead zones between them, and callbacks fire only when the quadrant
 * changes. Whether a quadrant means portrait or landscape depends on the device's natural
 * orientation, worked out from the current configuration and display rotation and then cached.
 * Subclasses implement both abstract callbacks, and the usual enable and disable calls of the base
 * class start and stop delivery.
 */
package com.selbera.live.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ScreenOrientationListener extends OrientationEventListener {
    /**
     * Cached natural orientation; ORIENTATION_UNDEFINED means not yet computed, and volatile makes
     * a computed value visible to other threads.
     */
    private volatile int naturalOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Last quadrant reported, 0 to 3, or -1 for a dead zone or before the first reading.
     */
    public int orientationIndex = -1;
    private Context context;

    private ReentrantLock lock = new ReentrantLock(true);
    public ScreenOrientationListener(Context context) {
        super(context);
        this.context = context;
    }

    public ScreenOrientationListener(Context context, int rate) {
        super(context, rate);
        this.context = context;
    }

    private int getNaturalOrientation() {
        if (naturalOrientation == Configuration.ORIENTATION_UNDEFINED) {
            // The fair lock wraps the computation; once the field is set, later calls return the
            // cached value without locking.
            lock.lock();
            naturalOrientation = computeNaturalOrientation(context);
            lock.unlock();
        }
        return naturalOrientation;
    }

    private int computeNaturalOrientation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Configuration config = context.getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();

        boolean isOrientationWide = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isRotated0or180 = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;

        // A device whose display is at rotation 0 or 180 while the configuration says landscape is
        // naturally landscape, as is one at 90 or 270 showing portrait; e.g. a phone held upright
        // at rotation 0 in portrait gives portrait.
        if (isRotated0or180 && isOrientationWide || !isRotated0or180 && !isOrientationWide) {
            return Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    private void updateOrientation(int index) {
        int naturalOrientation = getNaturalOrientation();
        int orientation;
        // Quadrants 0 and 2 keep the natural orientation and quadrants 1 and 3 give the other one;
        // e.g. on a naturally portrait phone, index 1 reports landscape.
        if (index == 0 || index == 2) {
            orientation = naturalOrientation;
        } else {
            orientation = (naturalOrientation == Configuration.ORIENTATION_LANDSCAPE) ?
                    Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        }
        onOrientationChangedTo(orientation);
    }

    public abstract void onOrientationChangedTo(int orientation);
    public abstract void onRotationAngleChanged(int rotationAngle);

    @Override
    public void onOrientationChanged(int orientation) {
        int newOrientationIndex;
        int degrees;
        // Only 60-degree windows around 0, 90, 180 and 270 count; e.g. 95 gives index 1 and angle
        // 270, while 130 falls in a dead zone and gives -1.
        if ((orientation >= 330) || (orientation < 30)) {
            newOrientationIndex = 0;
            degrees = 0;
        } else if ((orientation >= 60) && (orientation < 120)) {
            newOrientationIndex = 1;
            degrees = 270;
        } else if ((orientation >= 150) && (orientation < 210)) {
            newOrientationIndex = 2;
            degrees = 180;
        } else if ((orientation >= 240) && (orientation < 300)) {
            newOrientationIndex = 3;
            degrees = 90;
        } else {
            newOrientationIndex = -1;
            degrees = 0;
        }
        // ORIENTATION_UNKNOWN (the device lying flat) is ignored, so it does not reset the index.
        // Entering a dead zone stores -1 without any callback, so returning to the same quadrant
        // afterwards reports it again.
        if((orientationIndex != newOrientationIndex) && orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            orientationIndex = newOrientationIndex;
            if(newOrientationIndex != -1) {
                updateOrientation(newOrientationIndex);
                onRotationAngleChanged(degrees);
            }
        }
    }

}
