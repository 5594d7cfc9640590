package vivu.live.filter;

import android.content.Context;
import android.opengl.GLES20;

import org.webrtc.GlShader;

/**
 * The effect shader chosen by reduceID (asset "<reduceID>.txt", as SkinToneFilter reads "12.txt"),
 * given the ruddy level as the uniform ruddyLevel.
 */
public class ShapeFilter extends AdjustableGlFilter {
    private int ruddyLevelLocation;

    public ShapeFilter(Context context, int reduceID) {
        super(readAsset("vertex_default.txt"), readAsset(reduceID + ".txt"));
    }

    public void applyRuddyLevel(float level) {
        setRuddyLevel(level);
    }

    @Override
    protected void initShaderParams(GlShader shader) {
        super.initShaderParams(shader);
        ruddyLevelLocation = shader.getUniformLocation("ruddyLevel");
    }

    @Override
    protected void uploadMatrix(int texId, float[] texMatrix, int width, int height) {
        super.uploadMatrix(texId, texMatrix, width, height);
        GLES20.glUniform1f(ruddyLevelLocation, ruddyLevel);
    }
}
