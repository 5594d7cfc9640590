// Stand-in for Fresco's com.facebook.drawee.generic.GenericDraweeHierarchy (Fresco cannot start on
// the JVM): a top-level drawable whose image the controller sets.
package com.facebook.drawee.generic;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import com.facebook.drawee.interfaces.SettableDraweeHierarchy;

public class GenericDraweeHierarchy implements SettableDraweeHierarchy {
    private final DrawableWrapper topLevel = new DrawableWrapper(new ColorDrawable(0)) {
    };

    @Override
    public Drawable getTopLevelDrawable() {
        return topLevel;
    }

    @Override
    public void setImage(Drawable drawable, float progress, boolean immediate) {
        drawable.setBounds(topLevel.getBounds());
        topLevel.setDrawable(drawable);
        topLevel.invalidateSelf();
    }
}
