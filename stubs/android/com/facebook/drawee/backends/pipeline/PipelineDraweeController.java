// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.PipelineDraweeController (Fresco
// cannot start on the JVM): fetches the image on a background thread (http(s) directly; resource,
// file and content addresses through the content resolver, which needs Fresco.initialize first, as
// the library does), decodes a GIF into an AnimatedDrawable2 and anything else into a bitmap, and
// sets it on the main thread, or tells the listener that it failed.
package com.facebook.drawee.backends.pipeline;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class PipelineDraweeController implements DraweeController {
    private final String uri;
    private final boolean autoPlayAnimations;
    private final ControllerListener<? super ImageInfo> listener;
    private Drawable image;

    PipelineDraweeController(String uri, boolean autoPlayAnimations, ControllerListener<? super ImageInfo> listener) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
        this.listener = listener;
    }

    @Override
    public void setHierarchy(final DraweeHierarchy hierarchy) {
        if (image != null) {
            show((SettableDraweeHierarchy) hierarchy);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Drawable decoded = decode(fetch());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (decoded == null) {
                            if (listener != null) listener.onFailure(uri, new IOException("Could not load " + uri));
                            return;
                        }
                        image = decoded;
                        show((SettableDraweeHierarchy) hierarchy);
                    }
                });
            }
        }).start();
    }

    private void show(SettableDraweeHierarchy hierarchy) {
        hierarchy.setImage(image, 1f, true);
        AnimatedDrawable2 animation = image instanceof AnimatedDrawable2 ? (AnimatedDrawable2) image : null;
        if (animation != null && autoPlayAnimations) animation.start();
        if (listener != null) listener.onFinalImageSet(uri, null, animation);
    }

    private byte[] fetch() {
        try (InputStream in = uri.startsWith("http") ? new URL(uri).openStream()
                : Fresco.context.getContentResolver().openInputStream(Uri.parse(uri))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private Drawable decode(byte[] data) {
        if (data == null) return null;
        if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
                @Override
                public Bitmap obtain(int width, int height, Bitmap.Config config) {
                    return Bitmap.createBitmap(width, height, config);
                }

                @Override
                public void release(Bitmap bitmap) {
                }
            });
            if (decoder.read(data) == GifDecoder.STATUS_OK) return new AnimatedDrawable2(decoder);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
