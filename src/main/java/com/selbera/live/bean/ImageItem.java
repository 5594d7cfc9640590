/*
 * Holds a bitmap together with a checked flag that is fixed at construction; the bitmap stays null
 * until setBitmap is called.
 */
package com.selbera.live.bean;

import android.graphics.Bitmap;

public class ImageItem {

    public ImageItem(boolean checked) {
        this.checked = checked;
    }

    private Bitmap bitmap;
    private boolean checked;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isChecked() {
        return checked;
    }

}
