package vivu.live.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** Loads a Bitmap from "assets://name" or a file path, scaled to width x height when both are set. */
public class BitmapLoader {
    private static final String ASSETS = "assets://";

    public static Bitmap loadBitmap(Context context, String path, int width, int height) {
        Bitmap bitmap;
        if (path.startsWith(ASSETS)) {
            try (InputStream in = context.getAssets().open(path.substring(ASSETS.length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap != null && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
}
