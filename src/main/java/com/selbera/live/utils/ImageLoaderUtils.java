package com.selbera.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.selbera.live.message.object.GameInfo;

import okeelive.com.R;

/** Image addresses and loading for avatars, covers, frames, gifts and game icons. */
public class ImageLoaderUtils {

    public static final int[] VIP_ICONS = {R.drawable.vip_level_1, R.drawable.vip_level_2, R.drawable.vip_level_3,
            R.drawable.vip_level_4, R.drawable.vip_level_5};

    /** The address of the image scaled to the given size in pixels. */
    public static String withSizeSuffix(String url, int size) {
        if (url == null || url.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }

    /** An image id on the image server; a full address is kept. */
    public static String buildImageUrl(Context context, String id) {
        return TextUtils.isEmpty(id) || id.startsWith("http") ? id : AppPreferences.getImgUrl(context) + "/" + id;
    }

    /** A file id on the file server; a full address is kept. */
    public static String buildResourceUrl(Context context, String id) {
        return TextUtils.isEmpty(id) || id.startsWith("http") ? id : AppPreferences.getFileUrl(context) + "/" + id;
    }

    public static void loadAvatar(Context context, String idOrUrl, ImageView view) {
        Glide.with(context).load(buildImageUrl(context, idOrUrl)).into(view);
    }

    public static void loadCover(Context context, String idOrUrl, ImageView view) {
        Glide.with(context).load(buildImageUrl(context, idOrUrl)).centerCrop().into(view);
    }

    public static void loadBlurredCover(Context context, String idOrUrl, ImageView view) {
        Glide.with(context).load(buildImageUrl(context, idOrUrl)).bitmapTransform(new Blur(context)).into(view);
    }

    /** A room without a game hides its game icon when hideIfNone is set. */
    public static void loadGameIcon(Context context, GameInfo game, ImageView view, boolean hideIfNone) {
        if (game == null) {
            Glide.clear(view);
            view.setVisibility(hideIfNone ? View.GONE : View.VISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(context).load(AppPreferences.getFileUrl(context) + "/game/icon/" + game.getGameId() + ".png").into(view);
    }

    public static void loadGiftImage(Context context, int giftId, ImageView view) {
        Glide.with(context).load(AppPreferences.getFileUrl(context) + "/gift/gift/" + giftId + ".png").into(view);
    }

    /** Blurs by scaling down to a sixteenth and back up with filtering. */
    private static class Blur extends BitmapTransformation {
        Blur(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int width, int height) {
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 16), Math.max(1, source.getHeight() / 16), true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }

        @Override
        public String getId() {
            return "blur16";
        }
    }
}
