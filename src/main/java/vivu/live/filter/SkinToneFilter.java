/*
 * A shader pass that samples two images as extra textures alongside the input and uploads a skin
 * color ratio uniform. The images are decoded in the constructor so a bad path fails at once. They
 * are turned into GL textures in initShaderParams during init and then recycled. uploadMatrix
 * binds them and the ratio before each draw, and onDrawFinished unbinds them. release deletes the
 * textures, so a later init reloads the images from their paths.
 */
package vivu.live.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import org.webrtc.GlShader;

public class SkinToneFilter extends AdjustableGlFilter {

    private Bitmap pinkBitmap;
    private int texturePinkTexture;
    /**
     * These are one-element arrays because glDeleteTextures takes an int array; -1 marks that no
     * texture is loaded.
     */
    private int[] pinkTextureId = {-1};

    private Bitmap ruddyBitmap;
    private int[] ruddyTextureId = {-1};
    private int textureRuddyTexture;

    private String pinkPath;
    private String ruddyPath;
    private int skinColorRatioLocation;
    private Context context;

    public SkinToneFilter(Context context, String pinkPath, String ruddyPath) {
        // Both shader sources come from app assets; readAsset returns an empty string if either
        // cannot be read.
        super(readAsset("vertex_default.txt"), readAsset("12.txt"));
        pinkBitmap = BitmapLoader.loadBitmap(context, pinkPath, 0, 0);
        if (pinkBitmap == null || pinkBitmap.isRecycled()) {
            throw new IllegalStateException("Resource bitmap not valid!");
        }

        ruddyBitmap = BitmapLoader.loadBitmap(context, ruddyPath, 0, 0);
        if (ruddyBitmap == null || ruddyBitmap.isRecycled()) {
            throw new IllegalStateException("Resource bitmap not valid!");
        }

        // 延迟调用时，会根据path重新加载图片
        this.pinkPath = pinkPath;
        this.ruddyPath = ruddyPath;
        this.context = context;
    }

    @Override
    protected void initShaderParams(GlShader shader) {
        super.initShaderParams(shader);

        textureRuddyTexture = shader.getUniformLocation("ruddyTexture");
        texturePinkTexture = shader.getUniformLocation("whitenTexture");
        skinColorRatioLocation = shader.getUniformLocation("skinColorRatio");

        // 图片已被回收时重新加载
        boolean reload = pinkBitmap == null || pinkBitmap.isRecycled();
        // This is true after a release followed by another init, since the bitmaps are recycled
        // and nulled once uploaded.
        if (reload) {
            pinkBitmap = BitmapLoader.loadBitmap(context, pinkPath, 0, 0);
            if (pinkBitmap == null || pinkBitmap.isRecycled()) {
                throw new IllegalStateException("Resource bitmap not valid!");
            }
        }

        reload = ruddyBitmap == null || ruddyBitmap.isRecycled();
        if (reload) {
            ruddyBitmap = BitmapLoader.loadBitmap(context, ruddyPath, 0, 0);
            if (ruddyBitmap == null || ruddyBitmap.isRecycled()) {
                throw new IllegalStateException("Resource bitmap not valid!");
            }
        }

        // After upload the bitmaps are no longer needed, so they are recycled and nulled; the next
        // init reloads them from pinkPath and ruddyPath.
        pinkTextureId[0] = TextureLoader2.loadTexture(pinkBitmap, -1);
        ruddyTextureId[0] = TextureLoader2.loadTexture(ruddyBitmap, -1);
        pinkBitmap.recycle();
        pinkBitmap = null;
        ruddyBitmap.recycle();
        ruddyBitmap = null;
    }

    @Override
    protected void onDrawFinished(int texId, float[] texMatrix, int width, int height) {
        super.onDrawFinished(texId, texMatrix, width, height);
        // Clears units 2 and 1 so these images are not left bound for later passes.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    protected void uploadMatrix(int texId, float[] texMatrix, int width, int height) {
        super.uploadMatrix(texId, texMatrix, width, height);

        // The ruddy image goes on unit 1 and the pink image, bound to the whitenTexture sampler,
        // on unit 2, leaving unit 0 for the input texture that draw binds next. The ratio is read
        // every frame, so a setter call takes effect on the next draw.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ruddyTextureId[0]);
        GLES20.glUniform1i(textureRuddyTexture, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, pinkTextureId[0]);
        GLES20.glUniform1i(texturePinkTexture, 2);

        GLES20.glUniform1f(skinColorRatioLocation, skinColorRatio);
    }

    @Override
    public void release() {
        super.release();
        GLES20.glDeleteTextures(1, pinkTextureId, 0);
        pinkTextureId[0] = -1;
        GLES20.glDeleteTextures(1, ruddyTextureId, 0);
        ruddyTextureId[0] = -1;

        // Bitmaps are still held here only when init has not uploaded and recycled them.
        if (pinkBitmap != null && !pinkBitmap.isRecycled()) {
            pinkBitmap.recycle();
        }
        if (ruddyBitmap != null && !ruddyBitmap.isRecycled()) {
            ruddyBitmap.recycle();
        }
        pinkBitmap = null;
        ruddyBitmap = null;
    }
}
